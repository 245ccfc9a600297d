/*
 * Application that stores itself as a process-wide instance and forwards both startup stages to
 * ApplicationHelper.
 */
package com.lanrotro.basicmodule.base.app

import android.app.Application
import android.content.Context

class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set before ApplicationHelper.initAttachBaseContext runs, so code it calls can already
        // use getInstance.
        instance = this
        ApplicationHelper.initAttachBaseContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        ApplicationHelper.initApplication(this)
    }

    companion object {
        /**
         * Lateinit: reading it before attachBaseContext throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: Application

        @JvmStatic
        fun getInstance(): Application = instance
    }
}

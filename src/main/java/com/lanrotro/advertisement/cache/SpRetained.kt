/*
 * Keeps a registration timestamp in its own private preferences file, apart from SPUtils' file.
 * saveRegisterTime overwrites it on every call, so isSaveRegisterTime reports whether one was ever
 * stored.
 */
package com.lanrotro.advertisement.cache

import android.content.Context

object SpRetained {

    private const val KEY = "register_time"

    private fun sp(context: Context) = context.getSharedPreferences("ad_retained", Context.MODE_PRIVATE)

    fun isSaveRegisterTime(context: Context) = sp(context).contains(KEY)

    fun saveRegisterTime(context: Context) = sp(context).edit().putLong(KEY, System.currentTimeMillis()).apply()
}

/*
 * Click listener that drops repeat clicks on the same view within 500 ms, while a click on a
 * different view passes at once.
 */
package com.lanrotro.basicmodule.listener

import android.os.SystemClock
import android.view.View

abstract class OnFastClickListener : View.OnClickListener {

    private var lastView: View? = null
    private var lastTime = 0L

    abstract fun onViewClick(view: View)

    override fun onClick(v: View) {
        // Uptime is not affected by wall-clock changes.
        val now = SystemClock.uptimeMillis()
        if (v === lastView && now - lastTime < 500) return
        lastView = v
        lastTime = now
        onViewClick(v)
    }
}

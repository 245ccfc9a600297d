/*
 * Lays the content under a transparent status bar and pushes the given view down by the bar's
 * height.
 */
package com.lanrotro.basicmodule.utils.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarHelper {

    fun initGradientStatusBar(activity: Activity, view: View?) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val res = activity.resources
        // System dimen lookup. If it is absent, the height is 0 and the padding stays the same.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) res.getDimensionPixelSize(id) else 0
        // Adds to the existing top padding, so calling this twice pads twice.
        view?.apply { setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom) }
    }
}

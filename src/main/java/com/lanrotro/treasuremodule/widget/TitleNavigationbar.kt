/*
 * Supplies addText, which these widgets use to append centred, padded TextViews to a parent. Also
 * holds a title bar whose back and right buttons report to a Listener.
 */
package com.lanrotro.treasuremodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

internal fun ViewGroup.addText(text: String, click: (() -> Unit)? = null) = TextView(context).also {
    it.text = text
    it.gravity = Gravity.CENTER
    it.setPadding(16, 16, 16, 16)
    if (click != null) it.setOnClickListener { click() }
    addView(it)
}

class TitleNavigationbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: Listener? = null
    val backTv = addText("返回") { listener?.onBack() }
    /**
     * Width 0 with weight 1 gives the title all the space between the two buttons.
     */
    val titleTv = addText("玩一玩").also { it.layoutParams = LayoutParams(0, -2, 1f) }
    val rightTv = addText("规则") { listener?.onRight() }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onBack()
        fun onRight()
    }
}

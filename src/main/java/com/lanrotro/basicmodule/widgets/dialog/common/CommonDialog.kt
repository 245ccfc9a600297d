/*
 * Configurable confirm dialog set up through chained setters before it is shown. onCreateView
 * copies the stored texts and the negative background into the inflated layout. The positive
 * button calls the listener and then dismisses; the negative button only dismisses.
 */
package com.lanrotro.basicmodule.widgets.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.lanrotro.basicmodule.R

class CommonDialog : DialogFragment() {

    /**
     * These values live only in the instance and not in arguments. A dialog the system recreates
     * therefore shows empty texts and has no listener.
     */
    private var tips = ""
    private var content = ""
    private var positive = ""
    private var negative = ""
    /**
     * 0 keeps the layout's own background for the negative button.
     */
    private var negativeBg = 0
    private var listener: OnPositiveClickListener? = null

    /**
     * Each setter returns the dialog, so calls chain, for example
     * CommonDialog().setTipsText(a).setContentText(b).
     */
    fun setTipsText(text: String) = apply { tips = text }

    fun setContentText(text: String) = apply { content = text }

    fun setPositiveText(text: String) = apply { positive = text }

    fun setNegativeText(text: String) = apply { negative = text }

    fun setNegativeBg(@DrawableRes res: Int) = apply { negativeBg = res }

    fun setOnPositiveClickListener(listener: OnPositiveClickListener) = apply { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_common, container, false).apply {
            findViewById<TextView>(R.id.tv_common_tips).text = tips
            findViewById<TextView>(R.id.tv_common_content).text = content
            findViewById<TextView>(R.id.tv_common_positive).apply {
                text = positive
                setOnClickListener {
                    // The listener is optional and runs before the dialog is dismissed.
                    listener?.onClick()
                    dismiss()
                }
            }
            findViewById<TextView>(R.id.tv_common_negative).apply {
                text = negative
                if (negativeBg != 0) setBackgroundResource(negativeBg)
                setOnClickListener { dismiss() }
            }
        }

    interface OnPositiveClickListener {
        fun onClick()
    }
}

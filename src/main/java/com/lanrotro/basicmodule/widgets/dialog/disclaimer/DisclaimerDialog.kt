/*
 * First-run disclaimer. Agreeing records it in SpFirst, dismisses the dialog and notifies the
 * listener. Disagreeing finishes the host activity.
 */
package com.lanrotro.basicmodule.widgets.dialog.disclaimer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.db.first.SpFirst

class DisclaimerDialog : DialogFragment(R.layout.dialog_disclaimer) {

    interface OnAgreeListener {
        fun agree()
    }

    /**
     * Not kept with the fragment's state, so a recreated dialog has no listener.
     */
    private var listener: OnAgreeListener? = null

    fun setOnAgreeListener(l: OnAgreeListener) {
        listener = l
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.disclaimer_agree).setOnClickListener {
            // Saved before the callback, so code that agree runs already sees isKnow as true.
            SpFirst.saveKnow()
            dismiss()
            listener?.agree()
        }
        view.findViewById<View>(R.id.disclaimer_disagree).setOnClickListener { requireActivity().finish() }
    }
}

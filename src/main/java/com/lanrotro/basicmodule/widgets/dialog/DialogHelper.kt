/*
 * Shows a dialog fragment, tagged with its simple class name in the activity's fragment manager.
 */
package com.lanrotro.basicmodule.widgets.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object DialogHelper {

    fun show(dialog: DialogFragment, activity: FragmentActivity) =
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
}

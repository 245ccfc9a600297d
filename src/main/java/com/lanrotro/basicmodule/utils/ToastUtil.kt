/*
 * Short toast using the application context, so no activity is needed.
 */
package com.lanrotro.basicmodule.utils

import android.widget.Toast
import com.lanrotro.basicmodule.base.app.BaseApplication

object ToastUtil {
    fun showToast(msg: String) = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show()
}

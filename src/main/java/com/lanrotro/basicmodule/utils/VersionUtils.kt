/*
 * Package name of the running app, read again on every access.
 */
package com.lanrotro.basicmodule.utils

import com.lanrotro.basicmodule.base.app.BaseApplication

object VersionUtils {
    val packName: String get() = BaseApplication.getInstance().packageName
}

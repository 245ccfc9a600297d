/*
 * Reads the CHANNEL meta-data from the app's manifest. Missing meta-data or a missing key gives an
 * empty string.
 */
package com.lanrotro.basicmodule.utils

import android.content.pm.PackageManager
import com.lanrotro.basicmodule.base.app.BaseApplication

object ChannelHelper {
    fun getChannel(): String = BaseApplication.getInstance().let {
        it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL")
    } ?: ""
}

/*
 * Reads the platform's Android ID and turns a null result into an empty string, which DeviceUtils
 * tests with ifEmpty.
 */
package com.lanrotro.advertisement.utils.device_id

import android.content.Context
import android.provider.Settings

object UuidHelper {
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

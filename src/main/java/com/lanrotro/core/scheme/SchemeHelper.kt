/*
 * Extracts the invite_code query parameter from a scheme URI. A missing parameter or input that
 * throws gives an empty string.
 */
package com.lanrotro.core.scheme

import android.app.Activity
import android.net.Uri

object SchemeHelper {

    fun getInviteCode(activity: Activity, schemeData: String): String = try {
        Uri.parse(schemeData).getQueryParameter("invite_code") ?: ""
    } catch (e: Exception) {
        ""
    }
}

/*
 * Builds signed request parameters: uid and a timestamp in seconds, plus an MD5 sign computed over
 * both.
 */
package com.lanrotro.basicmodule.utils

import com.lanrotro.basicmodule.db.user.SpUser
import java.security.MessageDigest

object MD5Util {

    private const val KEY = "app_sign_key"

    fun sign(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>(
            "uid" to SpUser.getUserInfo().userId,
            "timestamp" to System.currentTimeMillis() / 1000
        )
        // Keys are sorted and joined as key=value with & before the key is appended, giving the
        // form timestamp=T&uid=U&key=K.
        val text = map.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=$KEY"
        // Lowercase hex, two digits per byte, so the sign has 32 characters.
        map["sign"] = MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return map
    }
}

/*
 * Concatenates the text of any values, writing nothing for each null.
 */
package com.lanrotro.treasuremodule.util

object StringUtil {

    fun append(vararg parts: Any?) = parts.joinToString("") { it?.toString() ?: "" }
}

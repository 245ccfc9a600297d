/*
 * Remembers that the user agreed to the disclaimer; the value is false until saveKnow runs.
 */
package com.lanrotro.basicmodule.db.first

import com.lanrotro.basicmodule.utils.SPUtils

object SpFirst {
    fun isKnow() = SPUtils.getBoolean("is_know")

    fun saveKnow() = SPUtils.putBoolean("is_know", true)
}

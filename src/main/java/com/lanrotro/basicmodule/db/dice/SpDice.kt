/*
 * Dice count kept in SPUtils: it starts at MAX, is capped there, and refills by time spent away.
 */
package com.lanrotro.basicmodule.db.dice

import com.lanrotro.basicmodule.utils.SPUtils

object SpDice {

    private const val MAX = 10
    private const val INTERVAL = 10 * 60 * 1000L

    fun getDiceTime() = SPUtils.getInt("dice_time", MAX)

    fun addDiceTime(n: Int) = SPUtils.putInt("dice_time", minOf(MAX, getDiceTime() + n))

    /**
     * Each use costs 6 and the count floors at 0, so 4 becomes 0.
     */
    fun consumeDiceTime() = SPUtils.putInt("dice_time", maxOf(0, getDiceTime() - 6))

    fun saveLeftTime() = SPUtils.putLong("dice_left_time", System.currentTimeMillis())

    fun addDiceByLeftTime() {
        val time = SPUtils.getLong("dice_left_time")
        if (time > 0) {
            // Adds one die per full 10 minutes since saveLeftTime; 25 minutes adds 2. The reset
            // below stops the same absence from counting twice.
            addDiceTime(((System.currentTimeMillis() - time) / INTERVAL).toInt())
            SPUtils.putLong("dice_left_time", 0)
        }
    }
}

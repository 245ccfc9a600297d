/*
 * Reports whether 48 hours have passed since the last saved prompt time. The default of -PERIOD
 * makes the first check true.
 */
package com.lanrotro.basicmodule.db.permission

import com.lanrotro.basicmodule.utils.SPUtils

object SpPermission {

    private const val KEY = "permission_show_time"
    private const val PERIOD = 48 * 3600 * 1000L

    fun isShowPermission() = System.currentTimeMillis() - SPUtils.getLong(KEY, -PERIOD) >= PERIOD

    fun saveShowPermissionTime() = SPUtils.putLong(KEY, System.currentTimeMillis())
}

/*
 * User identity and step count, kept in SPUtils; missing strings read back as empty.
 */
package com.lanrotro.basicmodule.db.user

import com.lanrotro.basicmodule.entity.UserInfo
import com.lanrotro.basicmodule.utils.SPUtils

object SpUser {

    fun getUserInfo() = UserInfo(SPUtils.getString("user_id"), SPUtils.getString("invite_code"))

    fun saveUserInfo(info: UserInfo) {
        SPUtils.putString("user_id", info.userId)
        SPUtils.putString("invite_code", info.inviteCode)
    }

    fun getStep() = SPUtils.getInt("step")

    /**
     * Stores the new total and returns it; a stored 3 plus 2 stores 5 and returns 5.
     */
    fun addStep(n: Int) = (getStep() + n).also { SPUtils.putInt("step", it) }
}

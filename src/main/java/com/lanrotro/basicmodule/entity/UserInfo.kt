/*
 * User id and invite code, saved and loaded by SpUser.
 */
package com.lanrotro.basicmodule.entity

data class UserInfo(val userId: String = "", val inviteCode: String = "")

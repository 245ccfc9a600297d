/*
 * Logs the device in and stores the returned user info. login takes the signed map from MD5Util
 * and adds the device id and invite code. It posts the map from a main-thread coroutine and saves
 * the user only when code is 1 and data is present. Failures leave the stored user unchanged.
 */
package com.lanrotro.basicmodule.happy_call.lolgin

import android.app.Activity
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.UserInfo
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.basicmodule.utils.device_id.DeviceUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {

    @POST("user/login")
    suspend fun login(@Body map: HashMap<String, Any>): Result<UserInfo>
}

object LoginHelper {

    fun login(activity: Activity, showLoading: Boolean, inviteCode: String) {
        // The loading dialog is used only when asked for and the activity extends BaseActivity;
        // otherwise login runs without one.
        val loading = if (showLoading) activity as? BaseActivity else null
        loading?.showLoading()
        MainScope().launch {
            try {
                val map = MD5Util.sign()
                map["device_id"] = DeviceUtils.getDeviceId()
                map["invite_code"] = inviteCode
                val result = RetrofitUtils.getService(LoginService::class.java).login(map)
                if (result.code == 1) result.data?.let { SpUser.saveUserInfo(it) }
            } catch (e: Exception) {
            }
            // Reached after success and after any caught exception, so a shown dialog is hidden
            // either way.
            loading?.hideLoading()
        }
    }
}

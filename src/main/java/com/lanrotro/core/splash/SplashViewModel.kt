/*
 * Fetches the ad switch and sets adOpenResult on the main thread.
 */
package com.lanrotro.core.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    val adOpenResult = MutableLiveData<Boolean>()

    fun getAdOpen() {
        viewModelScope.launch {
            // Only code 1 with data true gives true. A thrown call, another code, or null or false
            // data gives false, so observers get a value either way.
            adOpenResult.value = try {
                val result = RetrofitUtils.getService(SplashService::class.java).isAdOpen(MD5Util.sign())
                result.code == 1 && result.data == true
            } catch (e: Exception) {
                false
            }
        }
    }
}

/*
 * Device id: the Android ID when one is available, otherwise a random UUID generated once and kept
 * in SPUtils.
 */
package com.lanrotro.basicmodule.utils.device_id

import com.lanrotro.advertisement.utils.device_id.UuidHelper
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.utils.SPUtils
import java.util.UUID

object DeviceUtils {
    fun getDeviceId(): String = UuidHelper.getAndroidId(BaseApplication.getInstance()).ifEmpty {
        // Stored so that later calls without an Android ID return the same UUID.
        SPUtils.getString("device_id").ifEmpty { UUID.randomUUID().toString().also { SPUtils.putString("device_id", it) } }
    }
}

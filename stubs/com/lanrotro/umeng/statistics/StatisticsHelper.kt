// Stand-in for Umeng's statistics SDK (not served): records the device id it is started with.
package com.lanrotro.umeng.statistics

object StatisticsHelper {
    var deviceId: String? = null

    fun init(deviceId: String) {
        this.deviceId = deviceId
    }
}

/*
 * True when the manifest CHANNEL value is one of the listed app stores.
 */
package com.lanrotro.basicmodule.utils

object AppStoreHelper {
    fun isAppStore() = ChannelHelper.getChannel() in listOf("huawei", "xiaomi", "oppo", "vivo", "yingyongbao")
}

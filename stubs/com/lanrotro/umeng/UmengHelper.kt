// Stand-in for Umeng's analytics/share SDK (not served): records what the app hands it.
package com.lanrotro.umeng

import android.content.Context

object UmengHelper {
    var appKey: String? = null
    var channel: String? = null
    var debug: Boolean? = null
    var qq: List<String>? = null
    var wechat: List<String>? = null

    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }

    fun init(context: Context, appKey: String, channel: String, debug: Boolean) {
        preInit(context, appKey, channel)
        this.debug = debug
    }

    fun initQq(appId: String, appKey: String, packageName: String) {
        qq = listOf(appId, appKey, packageName)
    }

    fun initWechat(appId: String, secret: String, packageName: String) {
        wechat = listOf(appId, secret, packageName)
    }
}

/*
 * Checks what application start and SDK setup hand to the ad, Umeng and statistics objects. init
 * clears those process-wide records so each test sees only what it caused. start covers onCreate
 * alone. sdk covers initSDK after SpFirst.saveKnow, then routes an uncaught thread crash through
 * NeverCrash.
 */
package com.lanrotro

import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.*
import com.lanrotro.basicmodule.base.app.*
import com.lanrotro.basicmodule.config.ConfigManager as C
import com.lanrotro.basicmodule.db.first.*
import com.lanrotro.basicmodule.utils.*
import com.lanrotro.basicmodule.utils.device_id.*
import com.lanrotro.umeng.UmengHelper as U
import com.lanrotro.umeng.statistics.StatisticsHelper as S
import org.junit.Assert.assertEquals as eq
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    val ad = AdManage.getInstance()!!
    val a = BaseApplication.getInstance()
    val h = "happy_call_"
    fun boom(): Nothing = throw Error("x")
    init { U.appKey = null; U.channel = null; U.debug = null; U.qq = null; U.wechat = null; S.deviceId = null; ad.inited = false }
    @Test
    fun start() {
        C.setApp(APP.LuckKoi); AdConfigManager.setApp(APP.LuckKoi)
        a.onCreate()
        // Config singletons are matched by class-name prefix. After onCreate alone, Umeng has only
        // a key and channel, so debug, the device id and ad init stay unset.
        eq(listOf("HappyCall", "HappyCall", h+"umeng_id", "official", null, null, false),
            listOf(C.getInstance().javaClass.simpleName.take(9), AdConfigManager.getInstance().javaClass.simpleName.take(9), U.appKey, U.channel, U.debug, S.deviceId, ad.inited))
    }
    @Test
    fun sdk() {
        SpFirst.saveKnow()
        ApplicationHelper.initSDK(a)
        val p = "com.sw.app36"
        eq(listOf(h+"umeng_id", false, listOf(h+"qq_app_id", h+"qq_app_key", p, h+"wechat_app_id", h+"wechat_app_secret", p), DeviceUtils.getDeviceId(), true),
            listOf(U.appKey, U.debug, U.qq!!+U.wechat!!, S.deviceId, ad.inited))
        var r: Any? = 0
        NeverCrash.setUncaughtCrashHandler(object : NeverCrash.UncaughtCrashHandler {
            // Captures the report's message, class, method, file and line for the assertion after
            // the thread ends.
            override fun uncaughtException(e: Throwable, c: String, m: String, f: String, l: Int) { r = listOf(e.message, c, m, f, l) }
        })
        // join makes sure the crash has been reported before r is checked; the expected position
        // is boom's throw site in this file.
        Thread { boom() }.apply { start(); join() }
        eq(listOf("x", javaClass.name, "boom", "AppStartTest.kt", 22), r)
    }
}

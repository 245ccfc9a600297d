/*
 * Runs app-wide startup for an Application. initApplication gives SPUtils its context, sets up
 * routing, logging, the per-package app selection and the default refresh header, then
 * pre-initializes Umeng and hands off to initSDK. initSDK starts the remaining third-party SDKs
 * only while SpFirst.isKnow() is true. initApp must run before the SDK steps, because the IDs they
 * read come from ConfigManager.getInstance(), which depends on the app that initApp selects.
 * initAttachBaseContext is a separate entry point for attachBaseContext that installs MultiDex.
 */
package com.lanrotro.basicmodule.base.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.APP
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.utils.device_id.UuidHelper
import com.lanrotro.basicmodule.config.Config
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.NeverCrash
import com.lanrotro.basicmodule.utils.SPUtils
import com.lanrotro.basicmodule.utils.VersionUtils
import com.lanrotro.basicmodule.utils.device_id.DeviceUtils
import com.lanrotro.log.KLog
import com.lanrotro.umeng.UmengHelper
import com.lanrotro.umeng.statistics.StatisticsHelper
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

object ApplicationHelper {

    /**
     * 正常初始化
     */
    fun initApplication(application: Application) {
        SPUtils.initContext(application)
        initRouter(application)
        initLog()
        // Must stay ahead of preInitSDK and initSDK, or the Umeng, QQ, WeChat and Bugly IDs would
        // be read before the app for this package is chosen.
        initApp()
        initSmartRefreshLayout()

        // Umeng pre-initialization runs on every launch, while its full init in initSDK waits for
        // the SpFirst flag.
        preInitSDK(application)
        initSDK(application)
    }

    /**
     * 初始化 X5 内核，开启 speedy classloader 与 dexloader service，此处不延迟加载内核
     */
    private fun initTbs(context: Context) {
        // Android WebView needs a different data directory in each process, so the current process
        // name is used as the suffix.
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(context))
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // The callback is null, so nothing here is told when the X5 core finishes loading.
        QbSdk.initX5Environment(context, null)
    }

    /**
     * 仅在 SpFirst.isKnow() 为 true 时初始化第三方 SDK
     */
    fun initSDK(context: Context) {
        // When isKnow() is false, none of the SDKs below start. initSDK is public, so it can be
        // called again later once the flag is true.
        if (SpFirst.isKnow()) {
            //TbsX5 内核
            initTbs(context)
            //初始化友盟
            UmengHelper.init(
                context,
                ConfigManager.getInstance()
                    .UMENG_ID,
                ChannelHelper.getChannel(), Config.isDebug()
            )
            UmengHelper.initQq(
                ConfigManager.getInstance().QQ_APP_ID,
                ConfigManager.getInstance().QQ_APP_KEY, VersionUtils.packName
            )
            UmengHelper.initWechat(
                ConfigManager.getInstance().WECHAT_APP_ID,
                ConfigManager.getInstance().WECHAT_APP_SECRET, VersionUtils.packName
            )
            //初始化Bugly
            initBugly(context)
            //初始化广告
            AdManage.getInstance()
                ?.init(context)
            // This is set after AdManage.init has run, so NeverCrash reads the new value on the
            // next line, but the ad init call above did not.
            AdConfig.IS_DEBUG = Config.isDebug()
            //NeverCrash初始化
            NeverCrash.getInstance()
                .setDebugMode(AdConfig.IS_DEBUG)
                .setMainCrashHandler(object : NeverCrash.MainCrashHandler {
                    override fun handlerException(t: Thread, e: Throwable) {
                    }
                })
                .setUncaughtCrashHandler(object : NeverCrash.UncaughtCrashHandler {
                    override fun uncaughtException(
                        exception: Throwable,
                        className: String,
                        methodName: String,
                        fileName: String,
                        lineNumber: Int
                    ) {
                    }
                })
                .register(BaseApplication.getInstance())
            // Statistics use DeviceUtils.getDeviceId(), while Bugly takes its device ID from
            // UuidHelper.getAndroidId(), so the two SDKs may see different IDs.
            StatisticsHelper.init(DeviceUtils.getDeviceId())
        }
    }

    private fun initApp() {
        // Each known package name selects the same APP in both ConfigManager and AdConfigManager.
        // For example, "com.sw.app59" selects FreeCollarSkin in both. A package name not listed
        // here changes neither manager.
        when (VersionUtils.packName) {
            "com.sw.app36" -> {
                ConfigManager.setApp(APP.HappyCall)
                AdConfigManager.setApp(APP.HappyCall)
            }

            "com.sw.app59" -> {
                ConfigManager.setApp(APP.FreeCollarSkin)
                AdConfigManager.setApp(APP.FreeCollarSkin)
            }

            "com.sw.app61" -> {
                ConfigManager.setApp(APP.SkinChangeBoss)
                AdConfigManager.setApp(APP.SkinChangeBoss)
            }

            "com.sw.app62" -> {
                ConfigManager.setApp(APP.QuYouXia)
                AdConfigManager.setApp(APP.QuYouXia)
            }

            "com.sw.app68" -> {
                ConfigManager.setApp(APP.LuckKoi)
                AdConfigManager.setApp(APP.LuckKoi)
            }

            "com.sw.app70" -> {
                ConfigManager.setApp(APP.MiniPrawn)
                AdConfigManager.setApp(APP.MiniPrawn)
            }

            "com.sw.app87" -> {
                ConfigManager.setApp(APP.FreeCollarSkinHuaWei)
                AdConfigManager.setApp(APP.FreeCollarSkinHuaWei)
            }
        }
    }

    /**
     * 需要尽早初始化的 SDK（如友盟）
     */
    private fun preInitSDK(context: Context) {
        //友盟预初始化
        UmengHelper.preInit(
            context,
            ConfigManager.getInstance()
                .UMENG_ID,
            ChannelHelper.getChannel()
        )
    }

    /**
     * 初始化Bugly
     */
    private fun initBugly(context: Context) {
        // The Bugly strategy carries the same channel that Umeng receives, plus the Android ID as
        // the device ID.
        val strategy = CrashReport.UserStrategy(context)
        strategy.appChannel = ChannelHelper.getChannel()
        strategy.deviceID = UuidHelper.getAndroidId(context)
        Bugly.init(
            context,
            ConfigManager.getInstance()
                .BUGLY_ID, Config.isDebug(), strategy
        )
    }

    /**
     * 在 attachBaseContext 中安装 MultiDex
     */
    fun initAttachBaseContext(context: Context) {
        // MultiDex has to be installed in attachBaseContext, before classes from secondary dex
        // files are loaded.
        initMultiDex(context)
    }

    private fun installTinker(context: Context) {
        Beta.installTinker(context)
    }

    private fun initRouter(application: Application) {
        // ARouter applies its log and debug switches only if they are opened before ARouter.init,
        // so this block must come first.
        if (Config.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        ARouter.init(application)
    }

    /**
     * 在Application中设置SmartRefreshLayout的全局默认刷新头
     */
    private fun initSmartRefreshLayout() {
        // The creator runs for each SmartRefreshLayout that has no header of its own, and gives
        // each one a new ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        })
    }

    private fun initLog() {
        // Logging is on only when Config.isDebug() is true, and it uses a fixed tag.
        KLog.init(Config.isDebug(), "SILAS")
    }

    private fun initMultiDex(context: Context) {
        MultiDex.install(context)
    }

    /**
     * In debug builds, the BODY level logs the full headers and bodies of every request and
     * response at the network layer.
     */
    private fun initHttp() {
        val builder = OkHttpClient.Builder()
        if (Config.isDebug()) {
            //调试模式下打印请求日志
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addNetworkInterceptor(loggingInterceptor)
        }
        // Connect and read timeouts are each 30000 ms, which is 30 seconds. The write timeout
        // keeps the OkHttp default.
        val client = builder.connectTimeout(
            30000L,
            TimeUnit.MILLISECONDS
        )
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .build()

        Retrofit.Builder().client(client)
    }

    /**
     * 获取当前进程名
     */
    private fun getCurrentProcessName(context: Context): String {
        // The name is matched against the running app processes by PID. If no PID matches, the
        // package name is returned.
        val pid = android.os.Process.myPid()
        var processName = context.packageName
        val manager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }
}

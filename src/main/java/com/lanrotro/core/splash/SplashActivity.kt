/*
 * Runs the launch flow. A non-cancelable disclaimer must be agreed to first, then permissions may
 * be requested, and every permission outcome leads to init. When ads are on, init asks
 * SplashViewModel whether they stay open, and the adOpenResult observer sets the global AdConfig
 * flags, logs in and shows the splash ad. Dismissal, a second ad error or ads being off all end in
 * toMain.
 */
package com.lanrotro.core.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.base.AdType
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.utils.AdTypeHelper
import com.lanrotro.basicmodule.base.app.ApplicationHelper
import com.lanrotro.basicmodule.base.mvvm.BaseMvvmActivity
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.happy_call.lolgin.LoginHelper
import com.lanrotro.basicmodule.utils.AppStoreHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.disclaimer.DisclaimerDialog
import com.lanrotro.core.R
import com.lanrotro.core.databinding.ActivitySplashBinding
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.scheme.SchemeHelper

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    override fun getLayout(): Int = R.layout.activity_splash

    /**
     * Holds the raw scheme data from the launching intent, which is later used to extract an
     * invite code for login.
     */
    private var mSchemeData: String = ""

    //广告类型
    private var mAdType: AdType = AdType.AD_BYTEDANCE
    /**
     * Set after the first splash ad error, so only one fallback to the other ad type is tried.
     */
    private var splashLoadErrored = false

    override fun initSuperData() {
        mSchemeData = intent?.getStringExtra(KEY_SCHEME_DATA).toString()
    }

    override fun initData() {

    }

    override fun initView() {
        // Until the disclaimer is accepted, startup waits for the dialog's agree callback instead
        // of continuing here.
        if (!SpFirst.isKnow()) {
            showDisclaimerDialog()
        } else {
            if (SpPermission.isShowPermission()) {
                preInit()
            } else {
                init()
            }
        }
    }

    override fun initListener() {

    }

    private fun preInit() {
        // The generated check calls initWithPermission when permission is granted, or the denied
        // and never-ask handlers otherwise. The show time is recorded right after the request
        // starts.
        initWithPermissionWithPermissionCheck()
        SpPermission.saveShowPermissionTime()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes the results to the generated handler so the annotated callbacks below run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Granted, denied and never-ask all call init, so the permissions never block startup.
     */
    @NeedsPermission(
        value = [Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    fun initWithPermission() {
        init()
    }

    private fun showDisclaimerDialog() {
        val dialog = DisclaimerDialog()
        dialog.isCancelable = false
        dialog.setOnAgreeListener(object : DisclaimerDialog.OnAgreeListener {
            override fun agree() {
                // The SDK is initialised only after the user agrees, and before the permission
                // step runs.
                ApplicationHelper.initSDK(this@SplashActivity)
                if (SpPermission.isShowPermission()) {
                    preInit()
                } else {
                    init()
                }
            }
        })
        DialogHelper.show(dialog, this)
    }

    fun init() {
        mAdType = AdTypeHelper.getSplashAdType()
        // The register time is written only once, on the first launch that reaches init.
        if (!SpRetained.isSaveRegisterTime(this)) {
            SpRetained.saveRegisterTime(this)
        }
        // The server check runs only while the global flag is already on. If it is off, the app
        // goes straight to the main screen.
        if (AdConfig.OPEN_AD) {
            requestAdOpen()
        } else {
            toMain()
        }
    }

    @OnPermissionDenied(
        value = [Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    fun onPermissionDenied() {
        init()
    }

    @OnNeverAskAgain(
        value = [Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE]
    )
    fun onPermissionNeverAskAgain() {
        init()
    }

    private fun requestAdOpen() {
        // The answer comes back through adOpenResult, which is observed in initResponseListener.
        viewModel.getAdOpen()
    }

    private fun showSplashAd() {
        if (!AdConfig.OPEN_AD) {
            toMain()
            return
        }
        AdManage.getInstance()?.showSplashAd(
            this, mAdType, findViewById<FrameLayout>(R.id.fl_container),
            object : SplashAdCallBack() {
                override fun onAdShow() {}
                override fun onAdClicked() {}
                override fun onAdDismissed() {
                    toMain()
                }

                // For example, if AD_KS fails, the type becomes AD_BYTEDANCE and the ad is
                // retried. If that also fails, the flag is already set, so toMain runs. Any other
                // type falls back to AD_BYTEDANCE.
                override fun onError(errorMessage: String) {
                    if (splashLoadErrored) {
                        toMain()
                        return
                    }
                    when (mAdType) {
                        AdType.AD_KS -> {
                            mAdType = AdType.AD_BYTEDANCE
                        }
                        AdType.AD_BYTEDANCE -> {
                            mAdType = AdType.AD_KS
                        } else -> {
                        mAdType = AdType.AD_BYTEDANCE
                    }
                    }
                    splashLoadErrored = true
                    showSplashAd()
                }
            })
    }


    /**
     * Finishing removes the splash screen, so pressing back from the main screen does not return
     * here.
     */
    private fun toMain() {
        MainActivity.start(this)
        finish()
    }

    override fun initResponseListener() {
        viewModel.adOpenResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(adOpen: Boolean) {
                AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore()
                // Ads are turned off only when isAppStore is true and the server says no. For
                // example, isAppStore false with adOpen false still enables ads. Login with the
                // invite code happens only on this ads-on path.
                if (adOpen || !AppStoreHelper.isAppStore()) {
                    AdConfig.OPEN_AD = true
                    val inviteCode = SchemeHelper.getInviteCode(this@SplashActivity, mSchemeData)
                    LoginHelper.login(this@SplashActivity, false, inviteCode)
                    showSplashAd()
                } else {
                    AdConfig.OPEN_AD = false
                    toMain()
                }
            }
        })
    }

    override fun initViewModel(): SplashViewModel = SplashViewModel()

    companion object {
        private const val KEY_SCHEME_DATA = "scheme_data"

        @JvmStatic
        fun start(context: Context, schemeData: String) {
            context.startActivity(
                Intent(context, SplashActivity::class.java)
                    .putExtra(KEY_SCHEME_DATA, schemeData)
            )
        }
    }
}

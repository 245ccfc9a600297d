// Stand-in for the ad networks' SDKs (ByteDance, KS): shows a plain local ad view, no network.
package com.lanrotro.advertisement

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.lanrotro.advertisement.base.AdType
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack

class AdManage {

    var inited = false

    fun init(context: Context) {
        inited = true
    }

    fun showSplashAd(activity: Activity, type: AdType, container: FrameLayout, callBack: SplashAdCallBack) {
        if (type in noFill) return callBack.onError("no fill")
        val ad = TextView(activity)
        ad.text = "AD $type"
        ad.setBackgroundColor(Color.YELLOW)
        ad.setOnClickListener { callBack.onAdClicked() }
        container.removeAllViews()
        container.addView(ad, -1, -1)
        callBack.onAdShow()
        Handler(Looper.getMainLooper()).postDelayed({ callBack.onAdDismissed() }, SPLASH_MS)
    }

    /**
     * Grants the reward at once: the activity is ignored and no video is shown, whereas a real
     * rewarded ad pays only after playback.
     */
    fun showRewardVideoAd(activity: Activity, callBack: RewardVideoAdCallBack) {
        callBack.onAdShow()
        callBack.onReward()
    }

    companion object {
        const val SPLASH_MS = 3000L
        @JvmField
        val noFill = mutableSetOf<AdType>()
        private val instance = AdManage()

        @JvmStatic
        fun getInstance(): AdManage? = instance
    }
}

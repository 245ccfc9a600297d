/*
 * Checks the main screen's five-step guide and the about screen. guide checks each step's hint
 * text, that it sits below the current target and is visible, and that it hides after the fifth
 * step. about checks logo taps that reveal the channel in a toast, and the two links that open
 * H5Activity.
 */
package com.lanrotro

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.web.H5Activity
import com.lanrotro.core.R
import com.lanrotro.core.main.MainActivity
import com.lanrotro.mymodule.core.about_us.AboutUsActivity
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class GuideAboutTest {
    @Test
    fun guide() {
        val a = buildActivity(MainActivity::class.java).setup().get()
        val g = a.findViewById<TextView>(R.id.tv_main_guide)
        val t = intArrayOf(R.id.topIv, R.id.topTv, R.id.rankingIv, R.id.rankingTv, R.id.turntableIv)
        for (i in 0..4) {
            assertEquals(listOf("第${i + 1}步：点击上方", t[i], 0), listOf(g.text.toString(), (g.layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.BELOW], g.visibility))
            // Clicking the turntable first, which is the target only on the last step, checks that
            // a wrong tap does not advance the guide.
            for (j in listOf(4, i)) a.findViewById<View>(t[j]).performClick()
        }
        assertEquals(View.GONE, g.visibility)
    }

    @Test
    fun about() {
        resetRouter()
        val a = buildActivity(AboutUsActivity::class.java).setup().get()
        val l = a.findViewById<View>(R.id.iv_app_logo)
        // Ten taps with no clock time between them toast nothing. Nineteen taps 500 ms apart must
        // give exactly two toasts, the last showing the channel.
        repeat(10) { l.performClick() }
        assertEquals(0, ShadowToast.shownToastCount())
        repeat(19) { idleFor(500); l.performClick() }
        assertEquals(2 to "official", ShadowToast.shownToastCount() to ShadowToast.getTextOfLatestToast())
        val s = shadowOf(a.application)
        for ((v, u) in listOf(R.id.tv_user_agreement to "https://www.appserver.example/static/html/mzsm.html",
                R.id.tv_privacy_policy to ConfigManager.getInstance().getPRIVACY_POLICY_URL())) {
            a.findViewById<View>(v).performClick()
            val i = s.nextStartedActivity
            // Builds the started H5Activity to check that its WebView actually loaded the expected
            // url.
            assertEquals(H5Activity::class.java.name to u, i.component!!.className to buildActivity(H5Activity::class.java, i).setup().get().findViewById<WebView>(R.id.wv_h5).url)
        }
    }
}

/*
 * Covers SplashActivity's start paths: first launch with disclaimer and permissions, ad network
 * fallback and switch-off, a later launch, and an invite link. init resets OPEN_AD and
 * AdManage.noFill, because those statics outlive each test.
 */
package com.lanrotro

import android.Manifest.permission.*
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.base.AdType.*
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.db.permission.SpPermission
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.splash.SplashActivity
import org.junit.Test
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    val s = startServer()
    val app = RuntimeEnvironment.getApplication()
    val D = "DisclaimerDialog"

    init { AdConfig.OPEN_AD = true; AdManage.noFill.clear() }

    fun go(i: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, i).setup().get()

    /**
     * Marks the disclaimer as accepted and the permission prompt time as saved, so go skips both,
     * as later asserts.
     */
    fun known() { SpFirst.saveKnow(); SpPermission.saveShowPermissionTime() }

    fun ad(a: SplashActivity, t: Any) = idleUntil { "AD $t" in texts(a.window.decorView) }

    fun main(a: SplashActivity) {
        idleUntil { a.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun first() {
        val m = AdManage.getInstance()!!.apply { inited = false }
        val a = go()
        val d = a.supportFragmentManager.findFragmentByTag(D) as DialogFragment
        assertFalse(d.isCancelable)
        d.view!!.findViewById<View>(R.id.disclaimer_agree).performClick()
        val r = shadowOf(a).lastRequestedPermission
        assertArrayEquals(arrayOf(READ_CONTACTS, WRITE_EXTERNAL_STORAGE), r.requestedPermissions)
        // Every permission is denied, yet start-up must still record acceptance, init ads and save
        // the register time.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(2) { -1 })
        assertTrue(SpFirst.isKnow() && m.inited && SpRetained.isSaveRegisterTime(a))
        ad(a, AD_BYTEDANCE)
        // The ad stays up until SPLASH_MS passes, and only then does the splash move on.
        assertFalse(a.isFinishing)
        idleFor(AdManage.SPLASH_MS)
        main(a)
    }

    @Test
    fun fallback() {
        known()
        AdManage.noFill += AD_BYTEDANCE
        // With ByteDance out of fill the splash falls back to KS; with both out it goes straight
        // to MainActivity.
        ad(go(), AD_KS)
        AdManage.noFill += AD_KS
        main(go())
        // A huawei channel in the manifest meta-data, together with the server reporting ads
        // closed, turns OPEN_AD off.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("CHANNEL", "huawei")
        s.adOpen = false
        main(go())
        assertFalse(AdConfig.OPEN_AD)
        // An unreachable server also leaves OPEN_AD off, even after it is set back to true.
        s.stop()
        AdConfig.OPEN_AD = true
        main(go())
        assertFalse(AdConfig.OPEN_AD)
    }

    @Test
    fun later() {
        known()
        val a = go()
        assertNull(a.supportFragmentManager.findFragmentByTag(D) ?: shadowOf(a).lastRequestedPermission)
        ad(a, AD_BYTEDANCE)
    }

    @Test
    fun invite() {
        known()
        go(Intent(app, SplashActivity::class.java).putExtra("scheme_data", "app36://open?invite_code=ABC"))
        // The string comparison waits until login has stored a non-empty user id.
        idleUntil { SpUser.getUserInfo().userId > "" }
        assertEquals("ABC", SpUser.getUserInfo().inviteCode)
    }
}

/*
 * Walks a first launch end to end, printing what each screen shows rather than asserting it: the
 * disclaimer dialog, the permission request, the splash ad and the main screen. Permissions are
 * granted in the shadow application and also reported through onRequestPermissionsResult, so later
 * permission checks pass as well.
 */
package com.lanrotro

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import com.lanrotro.basicmodule.R
import com.lanrotro.core.main.MainActivity
import com.lanrotro.core.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        startServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dialog = splash.supportFragmentManager.findFragmentByTag("DisclaimerDialog") as DialogFragment
        println("== DisclaimerDialog: ${texts(dialog.requireView())}")
        dialog.requireView().findViewById<android.view.View>(R.id.disclaimer_agree).performClick()
        val request = shadowOf(splash).lastRequestedPermission
        println("== permission request: ${request.requestedPermissions.toList()} -> granted")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Waits until a shown view's text starts with AD, meaning the splash ad is on screen.
        idleUntil { texts(splash.window.decorView).any { it.startsWith("AD") } }
        show(splash)
        // Three seconds lets the splash ad dismiss itself, so the splash starts MainActivity.
        idleFor(3000)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        show(main)
    }
}

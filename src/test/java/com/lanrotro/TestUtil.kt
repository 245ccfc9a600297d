/*
 * Shared helpers for the Robolectric tests: starting the local server, pumping the paused main
 * looper, collecting visible text and resetting ARouter. ShadowDexFile, registered through
 * @Config, makes DexFile entries list ARouter's route classes from the test classpath.
 */
package com.lanrotro

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.server.StandInServer
import dalvik.system.DexFile
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.Enumeration

fun startServer(): StandInServer = StandInServer().start().also { System.setProperty("app.server", it.url) }

fun idleUntil(done: () -> Boolean) {
    // Runs up to 200 rounds of due main-looper tasks, sleeping 20 ms between checks so background
    // threads can deliver. That gives about four seconds before failing.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/**
 * Moves the looper clock forward, running every task that falls due, such as timers and
 * postDelayed work.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Depth-first, so texts come in layout order. Views that are not shown, including those inside
 * hidden parents, are left out.
 */
fun texts(v: View): List<String> = when (v) {
    is TextView -> if (v.isShown) listOf(v.text.toString()) else listOf()
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> listOf()
}

fun show(a: Activity) = println("== ${a.javaClass.simpleName}: ${texts(a.window.decorView)}")

fun resetRouter() {
    // ARouter keeps its init flags and route tables in statics, so both are cleared before init
    // runs again for the current application.
    for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")))
        c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    ARouter.init(BaseApplication.getInstance())
}

@Implements(DexFile::class)
class ShadowDexFile {
    @Implementation
    protected fun __constructor__(fileName: String) {}

    @Implementation
    protected fun entries(): Enumeration<String> = Collections.enumeration(
        javaClass.classLoader.getResources("com/alibaba/android/arouter/routes").toList()
            .flatMap { File(it.toURI()).list()!!.map { n -> "com.alibaba.android.arouter.routes." + n.removeSuffix(".class") } })

    @Implementation
    protected fun close() {}
}

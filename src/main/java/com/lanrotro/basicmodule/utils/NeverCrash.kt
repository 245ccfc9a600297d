/*
 * Installs a default uncaught-exception handler meant to keep the app running. In debug mode it
 * passes the crash to the previous handler. On the main thread it restarts the message loop and
 * reports each crash to the main handler. On any other thread it reports the top stack frame to
 * the uncaught handler, and that thread then ends. The handlers are read when a crash happens, so
 * the setters can run before or after register.
 */
package com.lanrotro.basicmodule.utils

import android.app.Application
import android.os.Looper

object NeverCrash {
    private var debug = false
    private var main: MainCrashHandler? = null
    private var uncaught: UncaughtCrashHandler? = null

    fun getInstance() = this

    fun setDebugMode(debug: Boolean) = apply { this.debug = debug }

    fun setMainCrashHandler(handler: MainCrashHandler) = apply { main = handler }

    fun setUncaughtCrashHandler(handler: UncaughtCrashHandler) = apply { uncaught = handler }

    fun register(application: Application) {
        val prev = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (debug) prev?.uncaughtException(t, e)
            else if (Looper.myLooper() == Looper.getMainLooper()) loopOn(t, e)
            else e.stackTrace.firstOrNull().let {
                // A trace with no frames gives empty strings and -1.
                uncaught?.uncaughtException(e, it?.className ?: "", it?.methodName ?: "", it?.fileName ?: "", it?.lineNumber ?: -1)
            }
        }
    }

    /**
     * Reports the exception, then runs the message loop again. Any throwable that escapes the loop
     * becomes the next one reported.
     */
    private fun loopOn(t: Thread, e: Throwable) {
        var x = e
        while (true) {
            main?.handlerException(t, x)
            try {
                Looper.loop()
            } catch (y: Throwable) {
                x = y
            }
        }
    }

    interface MainCrashHandler {
        fun handlerException(t: Thread, e: Throwable)
    }

    interface UncaughtCrashHandler {
        fun uncaughtException(exception: Throwable, className: String, methodName: String, fileName: String, lineNumber: Int)
    }
}

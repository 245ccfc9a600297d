/*
 * Error logger that stays silent until init turns on debug; a null message prints as "null".
 */
package com.lanrotro.log

import android.util.Log

object KLog {
    private var debug = false
    private var tag = "KLog"

    fun init(debug: Boolean, tag: String) {
        this.debug = debug
        this.tag = tag
    }

    fun e(msg: String?) {
        if (debug) Log.e(tag, msg.toString())
    }
}

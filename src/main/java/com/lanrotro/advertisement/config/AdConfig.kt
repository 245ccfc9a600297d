/*
 * Global mutable switches for ad behaviour, exposed to Java as static fields through @JvmField.
 */
package com.lanrotro.advertisement.config

open class AdConfig {
    companion object {
        @JvmField
        var IS_DEBUG = false

        @JvmField
        var OPEN_AD = true

        @JvmField
        var OPEN_DOWNLOAD_DIALOG = false
    }
}

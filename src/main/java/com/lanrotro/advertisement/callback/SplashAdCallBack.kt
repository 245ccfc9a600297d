/*
 * Abstract listener for splash ad events; subclasses must implement all four callbacks.
 */
package com.lanrotro.advertisement.callback

abstract class SplashAdCallBack {
    abstract fun onAdShow()
    abstract fun onAdClicked()
    abstract fun onAdDismissed()
    abstract fun onError(errorMessage: String)
}

/*
 * The splash ad source is fixed: every call returns the same AdType constant.
 */
package com.lanrotro.advertisement.utils

import com.lanrotro.advertisement.base.AdType

object AdTypeHelper {

    fun getSplashAdType(): AdType = AdType.AD_BYTEDANCE
}

/*
 * Enumerates the ad sources that AdTypeHelper picks from for splash ads.
 */
package com.lanrotro.advertisement.base

enum class AdType { AD_BYTEDANCE, AD_KS }

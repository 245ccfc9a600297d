/*
 * Listener contract for rewarded video ad events, including an error with a message.
 */
package com.lanrotro.advertisement.callback

interface RewardVideoAdCallBack {
    fun onAdShow()
    fun onReward()
    fun onAdClicked()
    fun onError(errorMessage: String)
}

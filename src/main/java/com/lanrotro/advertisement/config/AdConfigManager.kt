/*
 * Holds one process-wide selected app and builds the matching ad configuration for it. Call setApp
 * before getInstance, because until then HappyCall is used.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.FreeCollarSkinAdConfig
import com.lanrotro.advertisement.config.channel.FreeCollarSkinHuaWeiAdConfig
import com.lanrotro.advertisement.config.channel.HappyCallSpeedVersionAdConfig
import com.lanrotro.advertisement.config.channel.LuckKoiAdConfig
import com.lanrotro.advertisement.config.channel.MiniPrawnAdConfig
import com.lanrotro.advertisement.config.channel.QuYouXiaAdConfig
import com.lanrotro.advertisement.config.channel.SkinChangeBossAdConfig

object AdConfigManager {

    /**
     * This is shared by every caller, so changing it affects every later getInstance call.
     */
    private var app = APP.HappyCall

    fun setApp(app: APP) {
        this.app = app
    }

    @JvmStatic
    fun getInstance(): AdConfig {
        // A new config object is constructed on every call and none is cached, so each caller gets
        // its own instance.
        return when (app) {
            APP.HappyCall -> HappyCallSpeedVersionAdConfig()
            APP.QuYouXia -> QuYouXiaAdConfig()
            APP.SkinChangeBoss -> SkinChangeBossAdConfig()
            APP.FreeCollarSkin -> FreeCollarSkinAdConfig()
            APP.LuckKoi -> LuckKoiAdConfig()
            APP.MiniPrawn -> MiniPrawnAdConfig()
            APP.FreeCollarSkinHuaWei -> FreeCollarSkinHuaWeiAdConfig()
        }
    }
}

/*
 * Works the same way as the ad config manager, but for the basic module's Config. A single app
 * value is kept for the whole process, and getInstance maps it to a channel config.
 */
package com.lanrotro.basicmodule.config

import com.lanrotro.advertisement.config.APP
import com.lanrotro.basicmodule.config.channel.FreeCollarSkinConfig
import com.lanrotro.basicmodule.config.channel.FreeCollarSkinHuaWeiConfig
import com.lanrotro.basicmodule.config.channel.HappyCallSpeedVersionConfig
import com.lanrotro.basicmodule.config.channel.LuckKoiConfig
import com.lanrotro.basicmodule.config.channel.MiniPrawnConfig
import com.lanrotro.basicmodule.config.channel.QuYouXiaConfig
import com.lanrotro.basicmodule.config.channel.SkinChangeBossConfig

object ConfigManager {

    /**
     * Defaults to HappyCall until setApp is called, and later calls see whatever was set last.
     */
    private var app = APP.HappyCall

    fun setApp(app: APP) {
        this.app = app
    }

    @JvmStatic
    fun getInstance(): Config {
        // The when covers every APP entry, so it needs no else branch, and each call builds a new
        // object.
        return when (app) {
            APP.HappyCall -> HappyCallSpeedVersionConfig()
            APP.QuYouXia -> QuYouXiaConfig()
            APP.SkinChangeBoss -> SkinChangeBossConfig()
            APP.FreeCollarSkin -> FreeCollarSkinConfig()
            APP.LuckKoi -> LuckKoiConfig()
            APP.MiniPrawn -> MiniPrawnConfig()
            APP.FreeCollarSkinHuaWei -> FreeCollarSkinHuaWeiConfig()
        }
    }
}

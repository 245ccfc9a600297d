/*
 * One Config subclass per app. Each one fixes the app name that prefixes its key names and names
 * its privacy page.
 */
package com.lanrotro.basicmodule.config.channel

import com.lanrotro.basicmodule.config.Config

class HappyCallSpeedVersionConfig : Config("happy_call")
class QuYouXiaConfig : Config("qu_you_xia")
class SkinChangeBossConfig : Config("skin_change_boss")
class FreeCollarSkinConfig : Config("free_collar_skin")
class LuckKoiConfig : Config("luck_koi")
class MiniPrawnConfig : Config("mini_prawn")
class FreeCollarSkinHuaWeiConfig : Config("free_collar_skin_huawei")

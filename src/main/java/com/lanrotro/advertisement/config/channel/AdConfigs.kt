/*
 * Per-app subclasses of AdConfig. None adds members, so all of them share the same companion
 * switches.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class HappyCallSpeedVersionAdConfig : AdConfig()
class QuYouXiaAdConfig : AdConfig()
class SkinChangeBossAdConfig : AdConfig()
class FreeCollarSkinAdConfig : AdConfig()
class LuckKoiAdConfig : AdConfig()
class MiniPrawnAdConfig : AdConfig()
class FreeCollarSkinHuaWeiAdConfig : AdConfig()

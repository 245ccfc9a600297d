/*
 * Apps that AdConfigManager and ConfigManager pick a per-app configuration for.
 */
package com.lanrotro.advertisement.config

enum class APP {
    HappyCall,
    QuYouXia,
    SkinChangeBoss,
    FreeCollarSkin,
    LuckKoi,
    MiniPrawn,
    FreeCollarSkinHuaWei,
}

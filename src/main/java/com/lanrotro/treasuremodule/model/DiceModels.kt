/*
 * Data holders for dice grid settings, game state, gifts, prizes and rankings. In DiceProdBean
 * both data and its list may be null, so both need checks.
 */
package com.lanrotro.treasuremodule.model

class ColorGridConfReq {
    var maxValue = 0
    var timeIntercal = 0
    var rewardUrl: String? = null
    var cost = 0
}

class GameCalculateLogColorGrid {
    var currentSort = 0
}

class GameGiftDto {
    var ramdonNum = 0
}

class ResponseBean

class DiceProdBean(val data: Data?) {

    class Data(val list: List<Prod>?, val rewardUrl: String)

    class Prod(val id: Int, val name: String, val num: Int, val type: Int, val img: String)
}

class RankingBean(val data: Data?) {

    class Data(val ranking_list: List<Rank>, val num: Int)

    class Rank(val uid: String, val num: Int)
}

package com.lanrotro.indexmodule.core.cardcollect

/**
 * Description: 福利码接口地址
 */
object CardCollectAPI {
    //获取福利码接口地址 post 方法
    const val GET_CARDS = "http://www.appserver.example/promisus/card/get_cards"
}

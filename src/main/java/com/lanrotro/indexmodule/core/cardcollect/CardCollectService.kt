/*
 * Retrofit interface whose suspend getCards posts the given map as the request body and returns a
 * nullable CardBean.
 */
package com.lanrotro.indexmodule.core.cardcollect

import com.lanrotro.indexmodule.core.entity.CardBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Description: 福利码接口
 */
interface CardCollectService {

    @POST(CardCollectAPI.GET_CARDS)
    suspend fun getCards(@Body map: HashMap<String, Any>): CardBean?

}

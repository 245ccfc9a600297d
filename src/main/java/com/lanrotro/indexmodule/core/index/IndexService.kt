/*
 * Retrofit endpoint for welfare types. The declared return type is nullable, so callers check the
 * Result and its data.
 */
package com.lanrotro.indexmodule.core.index

import com.lanrotro.basicmodule.http.Result
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean
import retrofit2.http.Body
import retrofit2.http.POST

interface IndexService {

    @POST("welfare/get_type")
    suspend fun getWelfareType(@Body map: HashMap<String, Any>): Result<ArrayList<WelfareTypeBean>>?
}

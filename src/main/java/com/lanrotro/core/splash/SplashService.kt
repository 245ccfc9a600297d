/*
 * Retrofit endpoint that asks the server for the ad switch, sent with a signed parameter map.
 */
package com.lanrotro.core.splash

import com.lanrotro.basicmodule.http.Result
import retrofit2.http.Body
import retrofit2.http.POST

interface SplashService {

    @POST("ad/is_open")
    suspend fun isAdOpen(@Body map: HashMap<String, Any>): Result<Boolean>
}

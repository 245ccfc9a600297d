/*
 * Keeps one Retrofit instance, built when this object is first used, and creates service proxies
 * from it.
 */
package com.lanrotro.basicmodule.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {

    /**
     * Relative service paths resolve against BASE_URL, and response bodies are parsed with Gson.
     */
    private val retrofit = Retrofit.Builder()
            .baseUrl(HttpConst.BASE_URL)
            .client(OkHttpUtils.okHttpClient)
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    fun <T> getService(service: Class<T>): T {
        return retrofit.create(service)
    }
}

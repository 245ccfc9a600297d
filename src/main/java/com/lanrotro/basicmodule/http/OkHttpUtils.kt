/*
 * Shared OkHttp client. The app.server system property can redirect every request, and debuggable
 * builds log full request and response bodies. Both timeouts are 30 seconds.
 */
package com.lanrotro.basicmodule.http

import com.lanrotro.basicmodule.config.Config
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpUtils {

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        addInterceptor { chain ->
            val request = chain.request()
            // A missing or unparsable property leaves the request unchanged. Otherwise only the
            // scheme, host and port are replaced, so path and query stay.
            val server = System.getProperty("app.server")?.toHttpUrlOrNull()
            chain.proceed(if (server == null) request else request.newBuilder().url(
                request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            ).build())
        }
        // Checked once, when the object is first used, so BaseApplication must already be set.
        if (Config.isDebug()) {
            addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        connectTimeout(30000L, TimeUnit.MILLISECONDS)
        readTimeout(30000L, TimeUnit.MILLISECONDS)
    }.build()
}

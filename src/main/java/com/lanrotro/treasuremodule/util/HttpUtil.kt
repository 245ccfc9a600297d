/*
 * Posts a form-encoded body with the shared OkHttp client and hands the outcome to the main
 * thread. A network failure, a non-2xx status or an error while reading the body delivers null.
 * Otherwise the body text is delivered.
 */
package com.lanrotro.treasuremodule.util

import android.os.Handler
import android.os.Looper
import com.lanrotro.basicmodule.http.OkHttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

object HttpUtil {

    fun asyncPost(url: String, formBody: String, callable: Callable<String>) {
        val body = formBody.toRequestBody("application/x-www-form-urlencoded".toMediaType())
        OkHttpUtils.okHttpClient.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = deliver(callable, null)

            override fun onResponse(call: Call, response: Response) = deliver(callable, runCatching {
                // use closes the response even when reading the body throws.
                response.use { if (it.isSuccessful) it.body?.string() else null }
            }.getOrNull())
        })
    }

    private fun deliver(callable: Callable<String>, s: String?) {
        // OkHttp calls back on its own threads, so the callable is posted to a new main-looper
        // Handler to run on the main thread.
        Handler(Looper.getMainLooper()).post { callable.call(s) }
    }
}

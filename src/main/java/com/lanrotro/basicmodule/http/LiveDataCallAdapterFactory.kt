/*
 * Lets Retrofit service methods return LiveData<T>. The adapter enqueues the call once, when the
 * LiveData first gets an active observer. It then posts the parsed body, or null on failure.
 */
package com.lanrotro.basicmodule.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null for other types, or for a raw LiveData, lets Retrofit try its other
        // adapter factories.
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) return null
        // The T of LiveData<T> becomes the type the converter parses.
        val type = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, LiveData<Any>> {
            override fun responseType() = type

            override fun adapt(call: Call<Any>): LiveData<Any> = object : MutableLiveData<Any>() {
                // Keeps the call from being enqueued again when observers go inactive and come
                // back, since a Retrofit Call runs only once.
                val started = AtomicBoolean()

                override fun onActive() {
                    if (started.compareAndSet(false, true)) call.enqueue(object : Callback<Any> {
                        // An unsuccessful HTTP status has a null body, so server errors also
                        // deliver null. postValue allows delivery from OkHttp's thread.
                        override fun onResponse(call: Call<Any>, response: Response<Any>) = postValue(response.body())
                        override fun onFailure(call: Call<Any>, t: Throwable) = postValue(null)
                    })
                }
            }
        }
    }
}

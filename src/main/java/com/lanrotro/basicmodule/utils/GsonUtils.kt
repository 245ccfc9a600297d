/*
 * One shared Gson instance parses JSON into the given class.
 */
package com.lanrotro.basicmodule.utils

import com.google.gson.Gson

object GsonUtils {

    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}

/*
 * Single-method callback; s may be null, as when an HttpUtil request fails.
 */
package com.lanrotro.treasuremodule.util

fun interface Callable<T> {
    fun call(s: T?)
}

/*
 * Server envelope with a code, an optional message and nullable data. The shown callers treat code
 * 1 as success.
 */
package com.lanrotro.basicmodule.http

class Result<T>(val code: Int, val message: String?, val data: T?)

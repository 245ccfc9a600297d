/*
 * Callback pair for a request: a result object on success, a ResponseBean on error.
 */
package com.lanrotro.treasuremodule.adapter

import com.lanrotro.treasuremodule.model.ResponseBean

interface ResponseInterface {
    fun onSuccessResponse(obj: Any?)
    fun onErrorResponse(responseBean: ResponseBean)
}

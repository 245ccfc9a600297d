// Stand-in for the GroMore info-flow ad helper: it holds no feed ads, so there is nothing to free.
package com.lanrotro.advertisement.gromore

object InfoFlowAdHelper {

    fun release() {}
}

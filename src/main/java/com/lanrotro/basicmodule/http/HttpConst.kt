package com.lanrotro.basicmodule.http

/**
 * 网络请求地址
 */
object HttpConst {

    /**
     * 服务器域名，主要针对非约定好请求格式的地址
     */
    const val HOST_URL = "https://www.server-host.example/promisus/"

    /**
     * 服务器域名，这是约定请求格式的地址
     */
    const val BASE_URL = "${HOST_URL}kx/"

    /**
     * 小程序接口
     */
    const val BASE_MINI_URL = "https://www.server-host.example/miniapp/"
}

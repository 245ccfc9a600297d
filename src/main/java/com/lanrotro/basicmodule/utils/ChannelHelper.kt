package com.lanrotro.basicmodule.utils

import com.lanrotro.basicmodule.base.app.BaseApplication

object ChannelHelper {
    fun getChannel(): String = BaseApplication.getInstance().applicationInfo.metaData?.getString("CHANNEL") ?: ""
}

/*
 * Page registered with ARouter that loads a web address into the layout's SDK WebView; the other
 * hooks do nothing.
 */
package com.lanrotro.basicmodule.web

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanrotro.basicmodule.R
import com.lanrotro.basicmodule.base.BaseActivity
import com.tencent.smtt.sdk.WebView

@Route(path = "/basic_module/H5Activity")
class H5Activity : BaseActivity() {
    override fun getLayout() = R.layout.activity_h5
    override fun initSuperData() {}
    /**
     * The address comes from the url extra of the launching intent.
     */
    override fun initView() = findViewById<WebView>(R.id.wv_h5).loadUrl(intent.getStringExtra("url"))
    override fun initData() {}
    override fun initListener() {}
    override fun initResponseListener() {}
}

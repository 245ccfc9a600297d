/*
 * About page whose logo and two agreement links share one AboutUsListener; the other hooks do
 * nothing.
 */
package com.lanrotro.mymodule.core.about_us

import android.view.View
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.mymodule.R

class AboutUsActivity : BaseActivity() {
    override fun getLayout() = R.layout.activity_about_us
    override fun initSuperData() {}
    override fun initView() {}
    override fun initData() {}
    override fun initListener() {
        val listener = AboutUsListener(this)
        // The lookups succeed because BaseActivity calls initListener after the layout is set.
        intArrayOf(R.id.iv_app_logo, R.id.tv_user_agreement, R.id.tv_privacy_policy)
            .forEach { findViewById<View>(it).setOnClickListener(listener) }
    }
    override fun initResponseListener() {}
}

/*
 * Handles taps on the About Us screen: logo taps are counted toward showing the channel name, and
 * the two agreement entries each open the H5 page route with a url extra.
 */
package com.lanrotro.mymodule.core.about_us

import android.view.View
import com.lanrotro.basicmodule.config.ConfigManager
import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.ChannelHelper
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.mymodule.R

/**
 * Description: 关于我们界面事件监听
 */
class AboutUsListener(activity: AboutUsActivity) : OnFastClickListener() {

    // 点击次数
    private var clickNum = 0

    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_app_logo -> {
                // The count lives in this listener instance and resets only on reaching 10, so the
                // 10th, 20th and later multiples show the toast.
                clickNum ++
                if (clickNum == 10) { //点击满10次时，显示渠道名称
                    clickNum = 0
                    ToastUtil.showToast(ChannelHelper.getChannel())
                }
            }
            R.id.tv_user_agreement -> { //用户协议
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", "https://www.appserver.example/static/html/mzsm.html")
                    .navigation()
            }
            R.id.tv_privacy_policy -> { //隐私协议
                // Unlike the user agreement, this URL is read from ConfigManager at click time.
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", ConfigManager.getInstance().getPRIVACY_POLICY_URL())
                    .navigation()
            }
        }
    }

}

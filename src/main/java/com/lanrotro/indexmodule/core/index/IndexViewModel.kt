/*
 * Loads the welfare category list on each getWelfareType call and publishes it through
 * welfareTypeResult. The request runs in viewModelScope, and both the success path and the failure
 * path post a list, so observers always get a value. When ads are off, several category names are
 * stripped from the list before it is posted.
 */
package com.lanrotro.indexmodule.core.index

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.http.Result
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.basicmodule.utils.MD5Util
import com.lanrotro.indexmodule.core.index.entity.WelfareTypeBean
import kotlinx.coroutines.launch

/**
 * Description: 首页数据处理类
 */
class IndexViewModel : BaseViewModel() {

    val welfareTypeResult = MutableLiveData<ArrayList<WelfareTypeBean>>()

    /**
     * 获取福利区分类型
     */
    fun getWelfareType() {
        viewModelScope.launch {
            try {
                val indexService = RetrofitUtils.getService(IndexService::class.java)
                val result = indexService.getWelfareType(MD5Util.sign())
                // Only a response with code 1 and non-null data counts as success; any other
                // response posts an empty list.
                welfareTypeResult.value = if (result != null && result.code == 1 && result.data != null) {
                    val list = result.data

                    //未开启广告时屏蔽一些分类
                    if (!AdConfig.OPEN_AD) {
                        // Walks from the end so removeAt never shifts an element not yet checked;
                        // with three items and index 1 removed, the item at 2 moves to 1, which
                        // was already visited.
                        for (index in list.size - 1 downTo 0) {
                            val bean = list[index]
                            val name = bean.name
                            if (TextUtils.equals("全部", name)
                                || TextUtils.equals("王者荣耀", name)
                                || TextUtils.equals("和平精英", name)
                                || TextUtils.equals("金卡区", name)
                                || TextUtils.equals("热门游戏", name)
                                || TextUtils.equals("使命召唤", name)
                                || TextUtils.equals("我的世界", name)
                                || TextUtils.equals("英雄联盟", name)
                            ) {
                                // This edits the response's own data list in place, so the posted
                                // list is that same object with the entries removed.
                                list.removeAt(index)
                            }
                        }
                    }

                    list
                } else {
                    // An empty list, not null, lets observers treat a bad response like one with
                    // no categories.
                    ArrayList()
                }
            } catch (e: Exception) {
                // A request failure also posts an empty list rather than leaving observers
                // without a value.
                welfareTypeResult.value = ArrayList()
            }
        }
    }

}

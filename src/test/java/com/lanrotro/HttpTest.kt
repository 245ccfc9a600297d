/*
 * Checks two HTTP paths against the local server: IndexViewModel's welfare types and the Retrofit
 * card service. welfareTypes shows OPEN_AD putting eight fixed entries before the server's three,
 * and a stopped server giving an empty list. cards adds a reward over plain OkHttp and reads the
 * per-user counts back.
 */
package com.lanrotro

import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.http.OkHttpUtils
import com.lanrotro.basicmodule.http.RetrofitUtils
import com.lanrotro.indexmodule.core.cardcollect.CardCollectService
import com.lanrotro.indexmodule.core.index.IndexViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpTest {
    private fun types(): List<String> {
        val vm = IndexViewModel()
        vm.getWelfareType()
        // Pumps the main looper until the view model has posted a result.
        idleUntil { vm.welfareTypeResult.value != null }
        return vm.welfareTypeResult.value!!.map { it.name }
    }

    @Test
    fun welfareTypes() {
        val s = startServer()
        val k = listOf("原神", "休闲益智", "棋牌")
        AdConfig.OPEN_AD = false
        assertEquals(k, types())
        AdConfig.OPEN_AD = true
        assertEquals(listOf("全部", "王者荣耀", "和平精英", "金卡区", "热门游戏", "使命召唤", "我的世界", "英雄联盟") + k, types())
        s.stop()
        assertEquals(listOf<String>(), types())
    }

    private fun nums(u: String) = runBlocking {
        RetrofitUtils.getService(CardCollectService::class.java).getCards(hashMapOf("uid" to u))!!.data!!
    }.let { listOf(it.uid) + it.list.map { c -> "${c.name}${c.num}" } }

    @Test
    fun cards() {
        startServer()
        // Adds 7 of type 3 for user 7; the counts read back spread them as 2, 2, 1, 1, 1, while
        // user 8 has none.
        OkHttpUtils.okHttpClient.newCall(Request.Builder().url("http://x/promisus/kx/reward/add")
            .post(FormBody.Builder().add("uid", "7").add("type", "3").add("count", "7").build()).build()).execute().close()
        assertEquals(listOf("7", "福卡2", "禄卡2", "寿卡1", "喜卡1", "财卡1"), nums("7"))
        assertEquals(listOf("8", "福卡0", "禄卡0", "寿卡0", "喜卡0", "财卡0"), nums("8"))
    }
}

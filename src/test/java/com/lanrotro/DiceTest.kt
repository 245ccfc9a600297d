/*
 * Drives RectangularRingDiceActivity against a local server, reading results from its ring and
 * bottom views, toasts and dialogs. Each test gets a fresh server from the field initialiser. open
 * launches the screen as user 7 and waits until OkHttp has no running calls.
 */
package com.lanrotro

import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.http.OkHttpUtils.okHttpClient as k
import com.lanrotro.basicmodule.utils.SPUtils as P
import com.lanrotro.server.StandInServer
import com.lanrotro.treasuremodule.core.dice.RectangularRingDiceActivity as A
import com.lanrotro.treasuremodule.util.HttpUtil
import org.greenrobot.eventbus.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import org.robolectric.shadows.ShadowToast.shownToastCount
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDexFile::class])
class DiceTest {
    val s = startServer()
    var ev = 0
    var c = Robolectric.buildActivity(A::class.java)
    val r get() = c.get().ringView!!
    val b get() = c.get().bottomView!!
    @Subscribe fun on(e: DailyTaskEvent) = ev++
    fun eq(e: String, vararg a: Any?) = Assert.assertEquals(e, a.joinToString())
    fun open() {
        P.putString("user_id", "7"); AdConfig.OPEN_AD = true
        val h = Robolectric.setupActivity(android.app.Activity::class.java)
        A.start(h); c = Robolectric.buildActivity(A::class.java, shadowOf(h).nextStartedActivity).setup()
        // idleFor(1) then runs what the finished responses posted to the main thread.
        idleUntil { k.dispatcher.runningCallsCount() < 1 }; idleFor(1)
    }
    fun sel() = r.cells.indices.filter { r.cells[it].isSelected }
    fun st() = "${r.strengthTv.text}".drop(3)
    fun dlg() = c.get().supportFragmentManager.findFragmentByTag("CommonDialog") != null
    @Test
    fun board() {
        // Records one finished lap for user 7 so the ranking and pass count have data.
        var d = 0; HttpUtil.asyncPost("http://x/promisus/kx/ranking/add_complete", "uid=7") { d++ }; idleUntil { d > 0 }
        // Saved step 3 should highlight cell 2. A saved strength of 5 with a refill clock started
        // 30 minutes earlier is expected to read 8/10.
        P.putInt("step", 3); P.putInt("dice_time", 5); P.putLong("dice_left_time", System.currentTimeMillis() - 1800000)
        open()
        eq("金币*100, , [2], 8/10, [7  1], 已通关 1 次, http://www.service.example/static/img/pool.png",
            r.cells[0].text, r.cells[3].text, sel(), st(), texts(b.rankLayout), b.completeTv.text, b.poolIv.tag)
        s.stop()
        // With the server stopped, the screen finishes with a network-error toast. With dice null
        // in the data file it also finishes, making two toasts in all.
        open(); eq("true, 亲亲~网络异常，请重试哦~", c.get().isFinishing, toast())
        val e = File.createTempFile("dice", ".json").apply { writeText("{\"dice\":null}") }
        System.setProperty("app.server", StandInServer(dataFile = e.path).start().url)
        open(); eq("true, 2", c.get().isFinishing, shownToastCount())
    }
    @Test
    fun roll() {
        EventBus.getDefault().register(this); P.putInt("step", 17)
        open(); r.diceTv.performClick()
        idleFor(3000); idleUntil { toast() != null && b.rankLayout.childCount > 0 }
        // After the roll settles, the landed cell's text gives the prize count n that the reward
        // toast must repeat.
        val n = r.cells[sel()[0]].text.split("*")[1]
        r.diceTv.performClick(); idleFor(1)
        // The saved step must match the highlighted cell, and the ranking and pass count must show
        // one finished lap.
        eq("${sel()[0]}, 4/10, 1, [7  1], 已通关 1 次, 恭喜获得 奖励×$n，共$n, true",
            (P.getInt("step") - 1) % 18, st(), ev, texts(b.rankLayout), b.completeTv.text, toast(), dlg())
    }
    @Test
    fun strength() {
        open(); r.addTv.performClick()
        val t = toast(); P.putInt("dice_time", 4); r.addTv.performClick()
        // While paused, just over ten minutes passes without a refill, so strength stays 9/10;
        // after resume the same wait fills it to 10/10.
        c.pause(); idleFor(601000); val p = st()
        c.resume(); idleFor(601000)
        eq("亲，您的体力值满满了哦, 9/10, 10/10", t, p, st())
    }
    @Test
    fun rules() {
        resetRouter(); open(); val t = c.get().titlebar!!
        t.rightTv.performClick(); val i = shadowOf(c.get().application).nextStartedActivity
        b.ruleTv.performClick(); b.setCompleteCount(5); b.refreshTv.performClick()
        // Refresh must replace the local count of 5 with the server's 0 for this fresh user.
        idleUntil { b.completeTv.text == "已通关 0 次" }
        t.backTv.performClick()
        eq("true, https://www.service.example/static/html/dice_rule.html, true, true",
            i.component!!.className.endsWith("H5Activity"), i.getStringExtra("url"), dlg(), c.get().isFinishing)
    }
}

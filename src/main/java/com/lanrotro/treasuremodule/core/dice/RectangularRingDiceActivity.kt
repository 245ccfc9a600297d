/*
 * Runs a dice board game on a ring of 18 cells, where each roll moves a stored step counter
 * forward and pays out the prize of the cell it lands on. At start-up the prize list is fetched
 * from the server and combined with fixed local numbers into a LuckyWheelDto, which is passed to
 * DiceRectangularRingView. The player's strength lives in SpDice. A roll needs at least 6
 * strength, and strength is refilled by a countdown (+1) or a rewarded video (+5). A roll runs
 * dice(), then the ring view animation, then DiceResponse, which spends strength and grants the
 * prize. Ranking data is loaded at start, on refresh and after each completed lap.
 */
package com.lanrotro.treasuremodule.core.dice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.gromore.InfoFlowAdHelper
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.basicmodule.db.dice.SpDice
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.basicmodule.enums.TaskType
import com.lanrotro.basicmodule.event.DailyTaskEvent
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.happy_call.reward.RewardHelper
import com.lanrotro.basicmodule.router.RouterHelper
import com.lanrotro.basicmodule.utils.GsonUtils
import com.lanrotro.basicmodule.utils.ToastUtil
import com.lanrotro.basicmodule.utils.statusbar.StatusBarHelper
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper
import com.lanrotro.basicmodule.widgets.dialog.common.CommonDialog
import com.lanrotro.log.KLog
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.adapter.ResponseInterface
import com.lanrotro.treasuremodule.model.ColorGridConfReq
import com.lanrotro.treasuremodule.model.DiceProdBean
import com.lanrotro.treasuremodule.model.GameCalculateLogColorGrid
import com.lanrotro.treasuremodule.model.GameGiftDto
import com.lanrotro.treasuremodule.model.LuckyWheelDto
import com.lanrotro.treasuremodule.model.PrizeInfoDto
import com.lanrotro.treasuremodule.model.RankingBean
import com.lanrotro.treasuremodule.model.ResponseBean
import com.lanrotro.treasuremodule.util.Callable
import com.lanrotro.treasuremodule.util.HttpUtil
import com.lanrotro.treasuremodule.util.StringUtil
import com.lanrotro.treasuremodule.widget.DiceRectangularRingView
import com.lanrotro.treasuremodule.widget.NineColorBottomView
import com.lanrotro.treasuremodule.widget.TitleNavigationbar
import java.util.Random

class RectangularRingDiceActivity : BaseActivity() {

    var titlebar: TitleNavigationbar? = null
    var ringView: DiceRectangularRingView? = null
    var bottomView: NineColorBottomView? = null
    /**
     * Stays null until initDiceData parses a prize list. dice() and DiceResponse return early
     * while it is null, so rolls do nothing before the data arrives.
     */
    var luckyWheelDto: LuckyWheelDto? = null
    override fun getLayout(): Int {
        return R.layout.activity_rectangular_ring_dice
    }

    /**
     * Attaches the activity's callbacks to the ring and bottom views. The ring view must be
     * attached here, before initDiceData's response calls ringView!!.setData.
     */
    override fun initView() {
        titlebar = findViewById(R.id.title_bar)
        StatusBarHelper.initGradientStatusBar(this, titlebar)
        ringView = findViewById(R.id.ring_view)
        ringView!!.setDelegate(DiceCallback())
        bottomView = findViewById(R.id.bottom_view)
        bottomView!!.setCallback(BottomViewCallback())
        InfoFlowAdHelper.release()
        // Runs each time the screen is built. onDestroy calls SpDice.saveLeftTime only when
        // strength is below 10.
        SpDice.addDiceByLeftTime()
    }

    /**
     * The loading indicator shown here is hidden only by the dice-data callback, on both its
     * failure and success paths. The ranking request runs alongside it and does not touch the
     * indicator.
     */
    override fun initData() {
        showLoading()
        initDiceData()
        initRankingData()
    }

    override fun initListener() {
        titlebar!!.setListener(object : TitleNavigationbar.Listener {
            override fun onBack() {
                finish()
            }

            override fun onRight() {
                RouterHelper.build("/basic_module/H5Activity")
                    .withString("url", "https://www.service.example/static/html/dice_rule.html")
                    .navigation()
            }
        })
    }

    override fun initResponseListener() {}
    /**
     * Cancels the ring view's countdown so it stops with the screen. Left time is stored only
     * while strength is under the cap of 10 that addStrength also uses.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ringView != null) {
            ringView!!.cancelCountDown()
        }
        if (SpDice.getDiceTime() < 10) {
            SpDice.saveLeftTime()
        }
        InfoFlowAdHelper.release()
    }

    /**
     * Pausing and resuming are forwarded to the ring view so its running state follows the
     * activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        if (ringView != null) {
            ringView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ringView != null) {
            ringView!!.resume()
        }
    }

    /**
     * 请求排行榜
     */
    private fun initRankingData() {
        // An empty response or a missing data object is silently ignored, and the previous ranking
        // display stays. Otherwise the list and the completed count are both pushed to the bottom
        // view.
        HttpUtil.asyncPost(
            "http://www.service.example/promisus/kx/ranking/get_ranking_list",
            StringUtil.append("uid=", SpUser.getUserInfo().userId),
            object : Callable<String> {
                override fun call(s: String?) {
                    if (TextUtils.isEmpty(s)) {
                        return
                    }
                    val bean = GsonUtils.fromJson(s!!, RankingBean::class.java)
                    if (bean?.data == null) return
                    if (bottomView != null) {
                        bottomView!!.setRankData(bean.data.ranking_list)
                    }
                    if (bottomView != null) {
                        bottomView!!.setCompleteCount(bean.data.num)
                    }
                }
            })
    }

    /**
     * 获取骰子抽奖信息
     */
    fun initDiceData() {
        // An empty response or a missing prod list shows a toast and closes the screen, because
        // the game cannot run without prizes. Each prod becomes one PrizeInfoDto. Its id doubles
        // as its sort key, its name becomes "name*num", and its num is stored as the doubling used
        // later as the reward amount.
        HttpUtil.asyncPost(
            "http://www.service.example/promisus/kx/dice/get_prods",
            StringUtil.append("uid=", SpUser.getUserInfo().userId),
            object : Callable<String> {
                override fun call(s: String?) {
                    hideLoading()
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showToast("亲亲~网络异常，请重试哦~")
                        finish()
                        return
                    }
                    KLog.e(s)
                    val bean = GsonUtils.fromJson(s!!, DiceProdBean::class.java)
                    if (bean?.data?.list == null) {
                        ToastUtil.showToast("亲亲~网络异常，请重试哦~")
                        finish()
                        return
                    }
                    val dataDtoList: MutableList<PrizeInfoDto> = ArrayList()
                    for (prod in bean.data.list) {
                        val prizeInfo = PrizeInfoDto()
                        prizeInfo.setId(prod.id)
                        prizeInfo.setSort(prod.id)
                        prizeInfo.setPrizeName(StringUtil.append(prod.name, "*", prod.num))
                        prizeInfo.setObjectType(prod.type)
                        prizeInfo.setImageUrl(prod.img)
                        prizeInfo.setDoubling(prod.num)
                        prizeInfo.setObjectValue("")
                        dataDtoList.add(prizeInfo)
                    }
                    luckyWheelDto = LuckyWheelDto()
                    luckyWheelDto!!.setList(dataDtoList)
                    // Apart from the list and rewardUrl, every value in this configuration is a
                    // fixed local number. cost 6 matches the strength check in dice(), and
                    // maxValue 10 matches the cap in addStrength.
                    luckyWheelDto!!.setAdvertTimes(700)
                    luckyWheelDto!!.setLotteryDrawTimes(600)
                    luckyWheelDto!!.completeNum = 1
                    val zhuanPanConf = LuckyWheelDto.LuckyWheelConfig()
                    zhuanPanConf.videoCount = 10
                    zhuanPanConf.rule = "rule"
                    zhuanPanConf.videoLimitCount = 100
                    luckyWheelDto!!.setZhuanPanConf(zhuanPanConf)
                    val config = ColorGridConfReq()
                    config.maxValue = 10
                    config.timeIntercal = 10
                    config.rewardUrl = bean.data.rewardUrl
                    config.cost = 6
                    luckyWheelDto!!.colorGridConf = config
                    val conf = GameCalculateLogColorGrid()
                    // Seeds the view with the saved step so the piece starts at the player's
                    // stored position.
                    conf.currentSort = SpUser.getStep()
                    luckyWheelDto!!.gameCalculateLogColorGrid = conf
                    ringView!!.setData(luckyWheelDto)
                    // Shows 1 completion until a ranking response replaces it with the server's
                    // count.
                    bottomView!!.setCompleteCount(luckyWheelDto!!.completeNum)
                    bottomView!!.setRewardPoolPrize(luckyWheelDto!!.colorGridConf.rewardUrl)
                }
            })
    }

    /**
     * Called back by the ring view after a roll finishes, and strength is spent only at this
     * point. The cell index is obj modulo 18; for example, obj 20 gives index 2. If obj is not an
     * Int, the index falls back to the cell of the already advanced step; for example, step 25
     * gives (25-1)%18 = 6. The index is used on the list, so the server's list needs at least 18
     * entries.
     */
    inner class DiceResponse : ResponseInterface {
        override fun onSuccessResponse(obj: Any?) {
            if (luckyWheelDto == null) return
            SpDice.consumeDiceTime()
            ringView!!.updateView(luckyWheelDto)
            val index = try {
                (obj as Int) % 18
            } catch (e: Exception) {
                e.printStackTrace()
                (SpUser.getStep() - 1) % 18
            }
            val prize = luckyWheelDto!!.list[index]
            RewardHelper.reward(
                RewardNormalBean(RewardHelper.getRewardType(prize.objectType), prize.doubling),
                this@RectangularRingDiceActivity,this@RectangularRingDiceActivity
            )
        }

        /**
         * Errors from the ring view are ignored, so no strength is spent and no prize is given.
         */
        override fun onErrorResponse(responseBean: ResponseBean) {}
    }

    /**
     * Refreshing re-requests the ranking, and the rule button only shows an informational dialog.
     */
    inner class BottomViewCallback : NineColorBottomView.Callback {
        override fun onRefreshClick() {
            initRankingData()
        }

        override fun onRuleClick() {
            DialogHelper.show(
                CommonDialog()
                    .setTipsText("温馨提示")
                    .setContentText("进入通关次数排行榜可以瓜分奖池的丰厚奖品，奖池商品不定期进行更新，排行榜每半小时进行刷新，每日凌晨0: 00分重置当前排行榜，冲上排行榜吧~")
                    .setPositiveText("知道了")
                    .setNegativeText("取消")
                    .setNegativeBg(R.mipmap.bt_hui_s),
                this@RectangularRingDiceActivity
            )
        }
    }

    /**
     * Handles events from the ring view. When a countdown ends, it adds one strength and redraws.
     * When strength runs out, it offers a video only if ads are enabled and otherwise just shows a
     * toast.
     */
    inner class DiceCallback : DiceRectangularRingView.Callback {
        override fun onAddStrengthClick() {
            addStrength()
        }

        override fun dice() {
            this@RectangularRingDiceActivity.dice()
        }

        override fun endCountDown() {
            SpDice.addDiceTime(1)
            ringView!!.updateView(luckyWheelDto)
        }

        override fun noStrength() {
            if (!AdConfig.OPEN_AD) {
                ToastUtil.showToast("当前体力不够，一会再来哦~")
                return
            }
            DialogHelper.show(
                CommonDialog()
                    .setTipsText("温馨提示")
                    .setContentText("当前体力值不足，观看创意视频可增加5体力值\n点击体力值边上+号按钮也可增加体力值")
                    .setPositiveText("观看创意视频")
                    .setNegativeText("知道了")
                    .setNegativeBg(R.mipmap.bt_hui_s)
                    .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                        override fun onClick() {
                            watchVideoAddStrength()
                        }
                    }),
                this@RectangularRingDiceActivity
            )
        }
    }

    /**
     * Refuses at 10 or more strength, so a video is only offered below the cap.
     */
    fun addStrength() {
        if (SpDice.getDiceTime() >= 10) {
            showToast("亲，您的体力值满满了哦", 0)
            return
        }
        watchVideoAddStrength()
    }

    /**
     * If AdManage has no instance, nothing happens. Only onReward grants the +5 and redraws, while
     * show, click and error do nothing.
     */
    fun watchVideoAddStrength() {
        AdManage.getInstance()?.showRewardVideoAd(this, object : RewardVideoAdCallBack {
            override fun onAdShow() {
            }

            override fun onReward() {
                showToast("恭喜您，体力值+5")
                SpDice.addDiceTime(5)
                ringView!!.updateView(luckyWheelDto)
            }

            override fun onAdClicked() {
            }

            override fun onError(errorMessage: String) {
            }
        })
    }

    /**
     * Needs at least 6 strength but does not spend it, because DiceResponse spends it after the
     * animation. The target cell is step%18 plus a roll from 1 to 6, wrapped into 1..18. For
     * example, step 16 with a roll of 5 gives 21, which wraps to 3 and checks list[2]. A result of
     * exactly 18 stays 18 and maps to index 17.
     */
    fun dice() {
        if (luckyWheelDto == null) return
        if (SpDice.getDiceTime() >= 6) {
            val ran: Int = Random().nextInt(6) + 1
            var num = SpUser.getStep() % 18 + ran
            if (num > 18) {
                num %= 18
            }
            if (num < 1) {
                num = 1
            }
            // Re-roll when the target cell holds no prize
            if (luckyWheelDto!!.list[num - 1].objectType == -1) {
                dice()
                return
            }
            val step = SpUser.addStep(ran)
            val response = GameGiftDto()
            response.ramdonNum = ran
            // A lap is complete when the new step crosses a multiple of 18. For example, step 20
            // after a roll of 5 gives 20/18 = 1, which is greater than 15/18 = 0. The pass report
            // and the daily-task event are then posted after a 1000 ms delay.
            if (step / 18 > (step - ran) / 18 && ringView != null) {
                ringView!!.postDelayed(object : Runnable {
                    override fun run() {
                        reportPass()
                        EventBusHelper.post(DailyTaskEvent(TaskType.DailyRectangularRingDice))
                    }
                }, 1000L)
            }
            // Hands the roll to the ring view, which later calls DiceResponse to spend strength
            // and grant the prize.
            if (ringView != null) ringView!!.rollDice(
                response.ramdonNum,
                DiceResponse()
            )
        } else {
            // Offers the same video dialog as noStrength, but without checking whether ads are
            // enabled.
            DialogHelper.show(
                CommonDialog()
                    .setTipsText("温馨提示")
                    .setContentText("当前体力值不足，观看创意视频可增加5体力值\n点击体力值边上+号按钮也可增加体力值")
                    .setPositiveText("观看创意视频")
                    .setNegativeText("知道了")
                    .setNegativeBg(R.mipmap.bt_hui_s)
                    .setOnPositiveClickListener(object : CommonDialog.OnPositiveClickListener {
                        override fun onClick() {
                            watchVideoAddStrength()
                        }
                    }),
                this@RectangularRingDiceActivity
            )
        }
    }

    /**
     * Records a completed lap on the server and refreshes the ranking from the reply. It handles
     * the reply like initRankingData, and it also calls hideLoading.
     */
    private fun reportPass() {
        HttpUtil.asyncPost(
            "http://www.service.example/promisus/kx/ranking/add_complete",
            StringUtil.append("uid=", SpUser.getUserInfo().userId),
            object : Callable<String> {
                override fun call(s: String?) {
                    hideLoading()
                    if (TextUtils.isEmpty(s)) return
                    KLog.e(s)
                    val bean = GsonUtils.fromJson(s!!, RankingBean::class.java)
                    if (bean?.data == null) return
                    if (bottomView != null) {
                        bottomView!!.setRankData(bean.data.ranking_list)
                    }
                    if (bottomView != null) {
                        bottomView!!.setCompleteCount(bean.data.num)
                    }
                }
            })
    }

    override fun initSuperData() {}

    companion object {
        /**
         * Starts this screen from any context using a plain explicit intent with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, RectangularRingDiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}

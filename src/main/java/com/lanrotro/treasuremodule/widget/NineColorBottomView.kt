/*
 * Stacks a pass counter, a prize-pool image, refresh and rule buttons and a ranking list in one
 * vertical column. Button clicks go out through the Callback set with setCallback, and do nothing
 * while none is set.
 */
package com.lanrotro.treasuremodule.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanrotro.treasuremodule.R
import com.lanrotro.treasuremodule.model.RankingBean

class NineColorBottomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var callback: Callback? = null
    val completeTv = addText("")
    val poolIv = ImageView(context).also {
        it.setImageResource(R.mipmap.bt_hui_s)
        addView(it)
    }
    val refreshTv = addText("刷新排行榜") { callback?.onRefreshClick() }
    val ruleTv = addText("排行榜规则") { callback?.onRuleClick() }
    val rankLayout = LinearLayout(context).also {
        it.orientation = VERTICAL
        addView(it)
    }

    init {
        orientation = VERTICAL
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setRankData(list: List<RankingBean.Rank>?) {
        // Old rows are cleared first, so each call shows only the new list; null leaves it empty.
        // Each row shows uid, then num.
        rankLayout.removeAllViews()
        list?.forEach { rankLayout.addText("${it.uid}  ${it.num}") }
    }

    fun setCompleteCount(count: Int) {
        completeTv.text = "已通关 $count 次"
    }

    fun setRewardPoolPrize(url: String?) {
        poolIv.tag = url
    }

    interface Callback {
        fun onRefreshClick()
        fun onRuleClick()
    }
}

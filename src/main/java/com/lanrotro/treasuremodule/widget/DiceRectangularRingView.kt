/*
 * Shows 18 prize cells as a ring around a 4-row, 7-column grid, with strength, a refill countdown
 * and a dice button in the middle. setData fills the cells. updateView redraws strength, the
 * highlight and the timer from the stored LuckyWheelDto and SpDice, and rollDice and resume call
 * it again.
 */
package com.lanrotro.treasuremodule.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.LinearLayout
import com.lanrotro.basicmodule.db.dice.SpDice
import com.lanrotro.treasuremodule.adapter.ResponseInterface
import com.lanrotro.treasuremodule.model.LuckyWheelDto

class DiceRectangularRingView(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    private var delegate: Callback? = null
    private var dto: LuckyWheelDto? = null
    private var timer: CountDownTimer? = null
    private var left = 0L
    private var paused = false
    var rolling = false
    /**
     * Index runs clockwise: 0–6 along row 0, 7–8 down column 6, 9–15 leftwards along row 3 and
     * 16–17 up column 0. For example, i = 10 sits at row 3, column 5.
     */
    val cells = List(18) { i ->
        val (row, col) = when {
            i < 7 -> 0 to i
            i < 9 -> i - 6 to 6
            i < 16 -> 3 to 15 - i
            else -> 18 - i to 0
        }
        addText("").also {
            it.textSize = 11f
            it.layoutParams = LayoutParams(spec(row), spec(col, 1f)).apply {
                width = 0
                height = 120
            }
        }
    }
    private val center = LinearLayout(context).also {
        it.orientation = LinearLayout.VERTICAL
        // The middle panel fills rows 1–2 and columns 1–5, the space the ring leaves open.
        addView(it, LayoutParams(spec(1, 2), spec(1, 5, 1f)).apply { width = 0 })
    }
    val strengthTv = center.addText("")
    val addTv = center.addText("+") { delegate?.onAddStrengthClick() }
    val countDownTv = center.addText("")
    val diceTv = center.addText("掷骰子") {
        val d = dto
        // Clicks do nothing before data loads and while a roll animates; strength below the cost
        // goes to noStrength instead of dice.
        if (d != null && !rolling) {
            if (SpDice.getDiceTime() < d.colorGridConf.cost) delegate?.noStrength() else delegate?.dice()
        }
    }

    fun setDelegate(delegate: Callback) {
        this.delegate = delegate
    }

    fun setData(dto: LuckyWheelDto?) {
        dto ?: return
        // Prizes past 18 are dropped, and objectType -1 leaves a cell blank.
        dto.list.take(18).forEachIndexed { i, p -> cells[i].text = if (p.objectType == -1) "" else p.prizeName }
        updateView(dto)
    }

    fun updateView(dto: LuckyWheelDto?) {
        this.dto = dto ?: return
        val conf = dto.colorGridConf
        val n = SpDice.getDiceTime()
        strengthTv.text = "体力 $n/${conf.maxValue}"
        val sort = dto.gameCalculateLogColorGrid.currentSort
        cells.forEachIndexed { i, t ->
            t.isSelected = sort > 0 && i == (sort - 1) % 18
            t.setBackgroundColor(if (t.isSelected) -0x6000 else -1)
        }
        // Full strength drops the timer along with its saved remaining time.
        if (n >= conf.maxValue) {
            cancelCountDown()
            left = 0
            countDownTv.text = ""
        } else if (timer == null && !paused) {
            timer = object : CountDownTimer(if (left > 0) left else conf.timeIntercal * 60000L, 1000) {
                override fun onTick(ms: Long) {
                    left = ms
                    countDownTv.text = "%02d:%02d".format(ms / 60000, ms / 1000 % 60)
                }

                override fun onFinish() {
                    left = 0
                    timer = null
                    delegate?.endCountDown()
                }
            }.start()
        }
    }

    /**
     * Recurses once per point, each step 300 ms after the last, so 3 points move three cells in
     * 900 ms before the callback gets the landing index.
     */
    fun rollDice(points: Int, response: ResponseInterface) {
        if (dto == null) return
        rolling = true
        postDelayed({
            val grid = dto!!.gameCalculateLogColorGrid
            grid.currentSort++
            updateView(dto)
            if (points > 1) rollDice(points - 1, response) else {
                rolling = false
                response.onSuccessResponse((grid.currentSort - 1) % 18)
            }
        }, 300)
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    fun pause() {
        paused = true
        cancelCountDown()
    }

    fun resume() {
        paused = false
        updateView(dto)
    }

    interface Callback {
        fun onAddStrengthClick()
        fun dice()
        fun endCountDown()
        fun noStrength()
    }
}

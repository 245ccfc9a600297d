/*
 * Main screen with a five-step click guide over the targets. Each step dims every target except
 * the current one and moves the guide text below it. Step 5 restores full opacity and hides the
 * guide. Target clicks all go to one GuideListener.
 */
package com.lanrotro.core.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrotro.basicmodule.base.BaseActivity
import com.lanrotro.core.R

class MainActivity : BaseActivity() {

    private val targets = intArrayOf(R.id.topIv, R.id.topTv, R.id.rankingIv, R.id.rankingTv, R.id.turntableIv)
    /**
     * Index of the last step shown, or -1 before the first.
     */
    private var done = -1

    override fun getLayout() = R.layout.activity_main
    override fun initSuperData() {}
    override fun initView() = initGuideStep(0)
    override fun initData() {}
    override fun initListener() {
        val listener = GuideListener(this)
        targets.forEach { findViewById<View>(it).setOnClickListener(listener) }
    }
    override fun initResponseListener() {}

    fun initGuideStep(step: Int) {
        // Only the next step in order is accepted. With done at 1, step 2 runs, and steps 1 or 3
        // are ignored.
        if (step != done + 1) return
        done = step
        val guide = findViewById<TextView>(R.id.tv_main_guide)
        // At step 5 every target is fully opaque; before that, only targets[step] is.
        targets.forEachIndexed { i, id -> findViewById<View>(id).alpha = if (i == step || step == 5) 1f else .3f }
        if (step == 5) {
            guide.visibility = View.GONE
            return
        }
        // Shown numbers start at 1, so step 0 shows 1.
        guide.text = "第${step + 1}步：点击上方"
        (guide.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, targets[step])
        // The changed rule takes effect only after a new layout pass.
        guide.requestLayout()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, MainActivity::class.java))
    }
}

/*
 * Turns clicks on guide views into MainActivity.initGuideStep calls with steps 1 to 5.
 */
package com.lanrotro.core.main

import android.view.View

import com.lanrotro.basicmodule.listener.OnFastClickListener
import com.lanrotro.core.R

class GuideListener(private val activity: MainActivity) : OnFastClickListener() {

    override fun onViewClick(view: View) {
        when (view.id) {
            // Each branch matches one named view id plus three literal ids, and any of them
            // selects the same step. For example, topTv gives step 2. An id that matches no branch
            // is ignored.
            R.id.topIv, 2131296692, 2131296696, 2131297700 -> {
                activity.initGuideStep(1)
            }
            R.id.topTv, 2131296693, 2131296697, 2131297701 -> {
                activity.initGuideStep(2)
            }
            R.id.rankingIv, 2131296694, 2131296698, 2131297702 -> {
                activity.initGuideStep(3)
            }
            R.id.rankingTv, 2131296695, 2131296699, 2131297703 -> {
                activity.initGuideStep(4)
            }
            R.id.turntableIv, 2131296425, 2131296598, 2131297723 -> {
                activity.initGuideStep(5)
            }
        }
    }
}

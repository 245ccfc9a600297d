/*
 * Claims a reward from the server and toasts the outcome. reward posts the user id, type and count
 * as a form body through HttpUtil, whose callback arrives on the main thread. The toast is skipped
 * once the owner is destroyed.
 */
package com.lanrotro.basicmodule.happy_call.reward

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.basicmodule.db.user.SpUser
import com.lanrotro.basicmodule.entity.RewardNormalBean
import com.lanrotro.treasuremodule.util.Callable
import com.lanrotro.treasuremodule.util.HttpUtil
import com.lanrotro.treasuremodule.util.StringUtil
import org.json.JSONObject

object RewardHelper {

    fun reward(bean: RewardNormalBean, activity: Activity, owner: LifecycleOwner) {
        HttpUtil.asyncPost(
            "http://www.service.example/promisus/kx/reward/add",
            StringUtil.append("uid=", SpUser.getUserInfo().userId, "&type=", bean.type, "&count=", bean.count),
            Callable { s ->
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@Callable
                // A null body, bad JSON, or a missing data.total all yield null, which picks the
                // failure message.
                val total = runCatching { JSONObject(s!!).getJSONObject("data").getInt("total") }.getOrNull()
                val msg = if (total == null) "奖励领取失败，请重试哦~" else "恭喜获得 奖励×${bean.count}，共$total"
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Negative types are clamped to 0: -1 gives 0, and 3 stays 3.
     */
    fun getRewardType(objectType: Int) = maxOf(objectType, 0)
}

/*
 * Holds fixed web page addresses for the rule pages, the user agreement and the feedback record
 * list. The feedback record address has a %s placeholder for the uid query value, which must be
 * filled in by formatting before it is loaded.
 */
package com.lanrotro.basicmodule.web

object H5Const {
    /**
     * 抽奖规则
     */
    const val URL_TURNTABLE_RULE = "https://www.server-host.example/static/html/turntable_rule.html"
    /**
     * 卡片规则
     */
    const val URL_CARD_COLLECT_RULE = "https://www.server-host.example/static/html/card_collect_rule.html"
    /**
     * 拨打规则
     */
    const val URL_CALL_RULE = "https://www.server-host.example/static/html/call_rule.html"
    /**
     * 玩一玩规则
     */
    const val URL_DICE_RULE = "https://www.server-host.example/static/html/dice_rule.html"
    /**
     * 用户协议
     */
    const val URL_USER_AGREEMENT = "https://www.server-host.example/static/html/mzsm.html"
    /**
     * 意见反馈记录
     */
    const val URL_FEEDBACK_RECORD =
        "https://www.server-host.example/static/html/app/index.html#/pages/reply/list?uid=%s&type=1"
}

/*
 * Lucky wheel state: the prize list, counters, and nested settings for the wheel and the color
 * grid. All fields are public and mutable. Only four have setters, so completeNum and the two
 * color grid fields can only be assigned directly.
 */
package com.lanrotro.treasuremodule.model;

import java.util.List;

public class LuckyWheelDto {
    public List<PrizeInfoDto> list;
    public int advertTimes, lotteryDrawTimes, completeNum;
    public LuckyWheelConfig zhuanPanConf;
    public ColorGridConfReq colorGridConf;
    public GameCalculateLogColorGrid gameCalculateLogColorGrid;

    public void setList(List<PrizeInfoDto> list) {
        this.list = list;
    }

    public void setAdvertTimes(int advertTimes) {
        this.advertTimes = advertTimes;
    }

    public void setLotteryDrawTimes(int lotteryDrawTimes) {
        this.lotteryDrawTimes = lotteryDrawTimes;
    }

    public void setZhuanPanConf(LuckyWheelConfig zhuanPanConf) {
        this.zhuanPanConf = zhuanPanConf;
    }

    /**
     * Wheel settings: the video count, its limit and the rule text.
     */
    public static class LuckyWheelConfig {
        public int videoCount, videoLimitCount;
        public String rule;
    }
}

/*
 * Integral rule returned by the server, made up of a description and a list of level entries.
 */
package com.welsatix.technology.pub.mode;

import com.google.gson.annotations.SerializedName;
import com.welsatix.technology.me.mutitype.mode.LevelInfo;

import java.util.List;

public class IntegralRule {
    /**
     * Gson reads integralDesc into desc and integralChange into list.
     */
    @SerializedName("integralDesc")
    public String desc;//描述

    @SerializedName("integralChange")
    public List<LevelInfo> list;//数据
}

/*
 * Holds a rule description and a list of LevelInfo entries, read by Gson from the integralDesc and
 * integralChange keys.
 */
package com.miviro.medical.pub.mode;

import com.google.gson.annotations.SerializedName;
import com.miviro.medical.me.mutitype.mode.LevelInfo;

import java.util.List;

public class IntegralRule {
  @SerializedName("integralDesc")
  public String desc;

  @SerializedName("integralChange")
  public List<LevelInfo> list;
}

/*
 * Gson model of one city: its index letter, and its name read from the JSON key "shortName".
 */
package com.miviro.medical.me.mutitype;

import com.google.gson.annotations.SerializedName;

public class City {
    /** 拼音*/
    public String firstCharacter;
    /** 城市名称*/
    @SerializedName("shortName")
    public String cityName;
}

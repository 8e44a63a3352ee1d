package com.miviro.medical.me.mutitype.mode;

import com.google.gson.annotations.SerializedName;

/**
 * Level description. SerializedName maps the JSON keys matter, integralOperation and rulesDesc
 * onto the level, levelUpDesc and rights fields.
 */
public class LevelInfo {
    @SerializedName("matter")
    public String level;
    @SerializedName("integralOperation")
    public String levelUpDesc;
    @SerializedName("rulesDesc")
    public String rights;

    public LevelInfo(String level, String levelUpDesc, String rights) {
        this.level = level;
        this.levelUpDesc = levelUpDesc;
        this.rights = rights;
    }
}

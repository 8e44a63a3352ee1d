/*
 * Member-level text parsed by Gson. @SerializedName maps the JSON keys matter, integralOperation
 * and rulesDesc onto level, levelUpDesc and rights, so the Java field names can change freely but
 * the keys must keep matching the JSON.
 */
package com.welsatix.technology.me.mutitype.mode;

import com.google.gson.annotations.SerializedName;

public class LevelInfo {

    public LevelInfo(String level, String levelUpDesc, String rights) {
        this.level = level;
        this.levelUpDesc = levelUpDesc;
        this.rights = rights;
    }

    /**
     * integralOperation: "注册新账号:500积分,激活普通会员"
     * matter: "5000分=1级"
     * rulesDesc: "5级会员，仅对会员库的优质资源;升级标准：5级，5000；10级，50000；15级，500000；20级，1000000。6-20级需要拥有下一级会员权限，以此类推"
     */
    @SerializedName("matter")
    public String level;

    @SerializedName("integralOperation")
    public String levelUpDesc;

    @SerializedName("rulesDesc")
    public String rights;

}

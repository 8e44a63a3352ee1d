/*
 * Gson maps JSON keys onto these fields. access_token also accepts the key accessToken, and ret
 * has no annotation, so it matches a key named ret.
 */
package com.miviro.medical.base.multitype.mode;

import com.google.gson.annotations.SerializedName;

public class ThirdUserInfo {
    @SerializedName(value = "access_token", alternate = "accessToken")
    public String accessToken;
    @SerializedName(value = "openid")
    public String openId;
    @SerializedName(value = "uid")
    public String uid;

    @SerializedName(value = "gender")
    public String gender;

    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "profile_image_url")
    public String avatar;

    public String ret;
}

/*
 * WeChat Pay order parameters returned by the server, which BuyCoursePresenter copies one by one
 * into a PayReq.
 */
package com.welsatix.technology.course.multitype.model;

import com.google.gson.annotations.SerializedName;

public class WechatPay {
    public String appid;
    public String noncestr;
    public Object codeUrl;
    public int orderInfoId;
    public String partnerid;
    public String prepayid;

    /**
     * package is a reserved word in Java, so the JSON key is mapped onto packageX.
     */
    @SerializedName(value = "package")
    public String packageX;
    public String timestamp;
    public String sign;
}

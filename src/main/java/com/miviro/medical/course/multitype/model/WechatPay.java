/*
 * Holds the WeChat payment fields that BuyCoursePresenter copies into a PayReq; the JSON key
 * "package" maps to packageX because package is a Java keyword.
 */
package com.miviro.medical.course.multitype.model;

import com.google.gson.annotations.SerializedName;

public class WechatPay {

    public   String appid;
    public   String partnerid;
    public  String prepayid;
    @SerializedName("package")
    public String packageX;
    public String timestamp;
    public String noncestr;
    public String sign;
    public int orderInfoId;

   public Object codeUrl;
}

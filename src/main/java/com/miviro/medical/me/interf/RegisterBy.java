/*
 * String codes naming the channel an account is registered through (phone, WeChat, QQ, Weibo or
 * email), plus one code for binding an Alipay account.
 */
package com.miviro.medical.me.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RegisterBy {
    /**
     * 手机注册
     */
    String REGISTERBY_PHONE = "PHONE";
    /**
     * 微信注册
     */
    String REGISTERBY_WX = "WeChat";
    /**
     * QQ注册
     */
    String REGISTERBY_QQ = "QQ";
    /**
     * 微博注册
     */
    String REGISTERBY_WB = "WeiBo";
    /**
     * 邮箱注册
     */
    String REGISTERBY_EMAIL = "EMAIL";

    /**
     * 支付宝
     */
    String BINDBY_ALIPAY = "AliPay";
}

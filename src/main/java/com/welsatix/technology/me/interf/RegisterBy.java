/*
 * Limits marked String values to the six codes for sign-up or binding channels. The values are
 * case-sensitive and mixed in style, so any comparison must use the exact strings, for example
 * "WeChat" and not "WECHAT".
 */
package com.welsatix.technology.me.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("ALL")
@Retention(RetentionPolicy.CLASS)
@StringDef({RegisterBy.REGISTERBY_PHONE, RegisterBy.REGISTERBY_EMAIL, RegisterBy.REGISTERBY_WX, RegisterBy.REGISTERBY_QQ, RegisterBy.REGISTERBY_WB, RegisterBy.BINDBY_ALIPAY})
public @interface RegisterBy {
    /**
     * 注册方式，PHONE-手机号，EMAIL-邮箱，WeChat-微信号，QQ-qq号，WeiBo-微博号，AliPay-支付宝绑定
     */
    String REGISTERBY_PHONE = "PHONE";
    String REGISTERBY_EMAIL = "EMAIL";
    String REGISTERBY_WX = "WeChat";
    String REGISTERBY_QQ = "QQ";
    String REGISTERBY_WB = "WeiBo";
    // Named as a binding channel, not a registration channel, but the same annotation accepts it.
    String BINDBY_ALIPAY = "AliPay";
}

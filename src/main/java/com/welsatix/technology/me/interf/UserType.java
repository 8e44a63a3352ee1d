/*
 * Source-retained annotation that limits marked String values to four user-type codes. It is
 * dropped after compilation, so it only guides lint and gives no runtime check.
 */
package com.welsatix.technology.me.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
@Retention(RetentionPolicy.SOURCE)
@StringDef({UserType.NORMAL_USER, UserType.ASSISTANT, UserType.VIP_USER, UserType.IDENT_USER})
public @interface UserType {
    /**
     * 用户类型，NORMALUSER-普通用户,ASSISTANT-智能助手,VIPUSER-VIP用户,IDENTUSER-已认证用户
     */
    String NORMAL_USER = "NORMALUSER";
    String ASSISTANT = "ASSISTANT";
    String VIP_USER = "VIPUSER";
    String IDENT_USER = "IDENTUSER";
}

/*
 * String codes for the user tier: normal, verified, member, or assistant, which only binds an
 * account and carries no verification.
 */
package com.miviro.medical.me.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserType {
    //普通用户
    String NORMAL_USER = "NORMALUSER";
    //认证用户
    String IDENT_USER = "IDENTUSER";
    //会员用户
    String VIP_USER = "VIPUSER";
    //助手用户，仅是账号绑定,并无认证
    String ASSISTANT = "ASSISTANT";
}

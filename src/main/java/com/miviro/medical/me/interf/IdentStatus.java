/*
 * String codes for the stage of identity verification: not verified, under review, passed or
 * failed.
 */
package com.miviro.medical.me.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IdentStatus {
    /** 未认证*/
    String NOT_IDENT="NOTIDENT";
    /** 认证中*/
    String AUDITING="AUDITING";
    /** 认证通过*/
    String AUDITED="AUDITED";
    /** 认证失败*/
    String AUDITERROR="AUDITERROR";
}

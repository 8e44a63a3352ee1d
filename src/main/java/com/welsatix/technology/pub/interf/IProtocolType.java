/*
 * String constants that name the kinds of protocol text the server can return, such as FAQ,
 * about-us, terms of service and extra rights.
 */
package com.welsatix.technology.pub.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the check is only applied by lint at compile time, so any string is still
 * accepted at runtime.
 */
@StringDef({IProtocolType.ABOUTUS, IProtocolType.FREQUENTLYQUESTION, IProtocolType.MORERIGHTS, IProtocolType.USERAGREEMENT})
@Retention(RetentionPolicy.SOURCE)
public @interface IProtocolType {
    String FREQUENTLYQUESTION = "FREQUENTLYQUESTION";//常见问题
    String ABOUTUS = "ABOUTUS";//关于我们
    String USERAGREEMENT = "USERAGREEMENT";//服务条款
    String MORERIGHTS = "MORERIGHTS";//更多权益
}

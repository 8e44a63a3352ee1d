/*
 * Source-retained annotation of rule-type keys for the integral rule query; BuyCoursePresenter
 * sends INTEGRAL_EXCHANGE_RATE to get the points exchange ratio.
 */
package com.miviro.medical.course.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IRuleType {

    String LEVEL_RULES = "LEVEL_RULES";
    String INTEGRAL_EXCHANGE_RATE = "INTEGRAL_EXCHANGE_RATE";
    String INTEGRAL_ALLOCATION_PROPORTION = "INTEGRAL_ALLOCATION_PROPORTION";
    String INTEGRAL_RULES_DESC = "INTEGRAL_RULES_DESC";
    String INTEGRAL_CHANG = "INTEGRAL_CHANG";
    String LEVEL_FOT_VIP= "LEVEL_FOT_VIP";
}

/*
 * String keys for the integral-rule query, with each value equal to its constant name.
 * BuyCoursePresenter sends INTEGRAL_EXCHANGE_RATE to read the points-to-money exchange ratio.
 */
package com.welsatix.technology.course.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IRuleType {
    String INTEGRAL_CHANG = "INTEGRAL_CHANG"; /*获取积分*/
    String INTEGRAL_EXCHANGE_RATE = "INTEGRAL_EXCHANGE_RATE";/*积分兑换比例*/
    String INTEGRAL_RULES_DESC = "INTEGRAL_RULES_DESC";/*积分规则描述*/
    String INTEGRAL_ALLOCATION_PROPORTION = "INTEGRAL_ALLOCATION_PROPORTION";/*积分按比例兑换VIP*/
    String LEVEL_RULES = "LEVEL_RULES";/*等级规则*/
    String LEVEL_FOT_VIP = "LEVEL_FOT_VIP"; /*等级VIP*/
}

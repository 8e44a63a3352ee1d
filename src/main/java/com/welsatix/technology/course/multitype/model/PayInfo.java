/*
 * Carries the order string that BuyCoursePresenter hands to the Alipay SDK.
 */
package com.welsatix.technology.course.multitype.model;

public class PayInfo {
    public String payString;
}

/*
 * Carries the payString that BuyCoursePresenter passes to the Alipay SDK.
 */
package com.miviro.medical.course.multitype.model;

public class PayInfo {

    public String payString;
}

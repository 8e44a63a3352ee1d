/*
 * Alipay payment outcome; a payment counts as successful only when resultStatus is exactly "9000".
 */
package com.welsatix.technology.course.multitype.model;

public class AlipayResult {
    public String memo;
    public String resultStatus;

    public boolean isSuccess() {
        return resultStatus.equals("9000");
    }
}

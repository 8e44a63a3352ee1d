/*
 * Holds an Alipay payment result; only resultStatus "9000" counts as success.
 */
package com.miviro.medical.course.multitype.model;

public class AlipayResult {

    public String resultStatus;
    public String memo;

    public boolean isSuccess() {
        return resultStatus.equals("9000");
    }
}

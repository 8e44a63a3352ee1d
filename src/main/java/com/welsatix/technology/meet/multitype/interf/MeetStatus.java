/*
 * Groups the string values for a meeting's state; source retention keeps the annotation itself out
 * of compiled classes.
 */
package com.welsatix.technology.meet.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetStatus {
    String NOTSTARTED = "NOTSTARTED"; // 未开始
    String STARTED = "STARTED"; // 已开始
    String FINISHED = "FINISHED"; // 结束
}

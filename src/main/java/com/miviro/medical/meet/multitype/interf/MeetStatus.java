/*
 * Source-retained annotation whose string constants name the three meeting states: not started,
 * started and finished.
 */
package com.miviro.medical.meet.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetStatus {
    String NOTSTARTED = "NOTSTARTED";
    String STARTED = "STARTED";
    String FINISHED = "FINISHED";
}

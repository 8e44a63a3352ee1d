/*
 * Source-retained annotation holding meeting list type strings; MeetingPresenter passes
 * APPOINTMENTCONFERENCE and MYCONFERENCE as the type argument of getMeetingList.
 */
package com.miviro.medical.meet.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetType {
    String COLLECTCONFERENCE = "COLLECTCONFERENCE";
    String APPOINTMENTCONFERENCE = "APPOINTMENTCONFERENCE";
    String MYCONFERENCE = "MYCONFERENCE";
    String CONFERENCEALL = "CONFERENCEALL";
}

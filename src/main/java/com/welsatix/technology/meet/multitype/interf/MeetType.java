/*
 * Collects the list-type strings sent with a meeting list request; MeetingPresenter passes
 * APPOINTMENTCONFERENCE and MYCONFERENCE to fetch appointments and the user's own meetings.
 */
package com.welsatix.technology.meet.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetType {
    String COLLECTCONFERENCE = "COLLECTCONFERENCE";//收藏会议
    String MYCONFERENCE = "MYCONFERENCE";//我的会议
    String CONFERENCEALL = "CONFERENCEALL";//所有会议
    String APPOINTMENTCONFERENCE = "APPOINTMENTCONFERENCE";//预约会议
}

/*
 * Data type of the meeting list and detail responses, with public fields plus helpers that derive
 * display text: a purchase check, an HTML-stripped description and a short start-time-plus-title
 * line.
 */
package com.miviro.medical.meet.multitype.model;

import android.text.TextUtils;

import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.utils.XmlUtils;

public class MeetingInfo {

    public String conferenceCover;// 会议图片

    public int typeFlag;

    public int isAppointment;
    public int isBuy; // 0 还没购买  1 已购买会议

    public boolean isBuy() {
        // Only the value 1 counts as bought; any other value reads as not bought.
        return isBuy == 1;
    }

    public String conferenceDesc; // 会议简介

    public String id;// 会议id
    public int integrals;// 积分数
    public String lecturerName;// 讲者

    public String getPureDesc() {
        // A null or empty description gives an empty string instead of being passed to the HTML
        // stripper.
        if (TextUtils.isEmpty(conferenceDesc)) return "";
        return XmlUtils.getPureTextFromHtml(conferenceDesc);
    }

    public String conferenceSchedule;
    public String createTime;// 创建时间
    public int isCollect;
    public int createUser; // 创建人id
    public String conferenceStart;
    public String conferenceEnd;

    public String getMyMeetInfo() {
        try {
            // A start in yyyy-MM-dd HH:mm:ss form is reformatted to MM-dd HH:mm and followed by
            // two spaces and the title; any exception, such as a null or differently formatted
            // start, yields the placeholder 暂无.
            String string = TimeUtils.date2String(TimeUtils.string2Date(conferenceStart, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
            return string + "  " + conferenceTitle;
        } catch (Exception e) {
            return "暂无";
        }
    }

    public String conferenceTitle;

    /**
     * Values that MeetingPresenter.loadMyMeetingInfo stores into type to mark which list a meeting
     * came from.
     */
    public static final String MY_ORDER = "my_order";
    public static final String MY_LIVE = "my_live";

    public String type;
}

/*
 * Carries one meeting as the server returns it, with helpers that derive display values: a bought
 * flag, the description without HTML, and a line joining start time and title. MeetingPresenter
 * writes type to sort instances into its two personal lists.
 */
package com.welsatix.technology.meet.multitype.model;

import android.text.TextUtils;

import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.utils.XmlUtils;

import java.util.Date;

public class MeetingInfo {
    /**
     * Tags that MeetingPresenter writes into type: MY_ORDER for appointment meetings, MY_LIVE for
     * the user's own meetings.
     */
    public static final String MY_ORDER = "my_order";
    public static final String MY_LIVE = "my_live";
    //    conferenceTitle	会议标题
//    conferenceCover	会议封面
//    conferenceDesc	会议描述
//    conferenceStart	会议开始时间
//    conferenceEnd	会议结束时间
//    conferenceSchedule	会议日程
//    integrals	积分
//
//    createTime	创建时间
//    createUser	创建人
//
//    id	id
    public String id;
    public String type;
    public String createTime;
    public int createUser;
    public String conferenceTitle;
    public String conferenceCover;
    public String conferenceDesc;
    public String conferenceStart;
    public String conferenceEnd;
    public String lecturerName;
    public String conferenceSchedule;
    public int integrals;
    public int isCollect;
    public int isBuy; // 0:未购买 1:已购买
    public int typeFlag; // 会议状态：0->未开始 ，1-进行中, 2-结束
    public int isAppointment; // 是否预约 0否1是

    public boolean isBuy() {
        // Only the value 1 counts as bought; any other number reads as not bought.
        return isBuy == 1;
    }

    public String getPureDesc() {
        // Null or empty text returns an empty string without calling the HTML stripper.
        if (TextUtils.isEmpty(conferenceDesc)) {
            return "";
        }
        return XmlUtils.getPureTextFromHtml(conferenceDesc);
    }

    public String getMyMeetInfo() {
        try {
            // The start string must follow the full date-time pattern; it is reformatted to
            // month-day hour:minute and joined to the title with two spaces.
            Date date = TimeUtils.string2Date(conferenceStart, "yyyy-MM-dd HH:mm:ss");
            String startTime = TimeUtils.date2String(date, "MM-dd HH:mm");
            return startTime + "  " + conferenceTitle;
        } catch (Exception e) {
            // If parsing or formatting throws, the fixed placeholder text is returned instead.
            return "暂无";
        }
    }
}

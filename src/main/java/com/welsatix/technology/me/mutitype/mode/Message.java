/*
 * A notification message parsed from JSON, with helpers that format its time for a list and strip
 * HTML from its content.
 */
package com.welsatix.technology.me.mutitype.mode;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.utils.XmlUtils;

import java.util.Date;

/**
 * 类描述：   消息通知
 */
public class Message {

    /*
        "id": 0,
        "sendObject": "",
        "title": "公告为耳鼻喉科",
        "content": "公告为耳鼻喉科 平总的的就啊四大皆空了空隧道工会哈给会考害虫",
        "noticeType": "notice",
        "sendClient": "WEB",
        "sendTime": 1550549051714,
        "sendStatus": false,
        "readFlag": false,
        "createUser": 1,
        "createTime": 1550549051714,
        "updateUser": 0,
        "updateTime": 0,
        "delFlag": false,
        "preId" : "",
        "nextId": "",
     */
    public String id;
    public String pushObject;
    public String title;
    public String content;
    public String noticeType;
    public String sendClient;
    public String sendStatus;

    /*
    0表示未读， 1表示已读
     */
    public String readFlag;
    public String createUser;
    /**
     * Gson fills this from the JSON key sendTime, not createTime, so getTime shows the send time.
     */
    @SerializedName("sendTime")
    public String createTime;
    public String updateUser;
    public String updateTime;
    public String delFlag;

    /*
    上一条消息的ID
     */
    public String preId;
    /*
    下一条消息ID
     */
    public String nextId;

    //计算时间
    public String getTime() {
        // A null or empty time gives an empty string.
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        // The time is parsed as yyyy-MM-dd HH:mm:ss and compared with now. Anything under 24 hours
        // old shows as HH:mm and anything older as MM-dd: sent three hours earlier at 14:05 shows
        // 14:05, sent two days earlier on March 12 shows 03-12. A future time gives a negative
        // difference, so it also shows as HH:mm.
        Date messageTime = TimeUtils.string2Date(createTime, "yyyy-MM-dd HH:mm:ss");
        Date currentData = new Date();
        long del = currentData.getTime() - messageTime.getTime();
        if (del < 24 * 60 * 60 * 1000L) {
            return TimeUtils.date2String(messageTime, "HH:mm");
        } else {
            return TimeUtils.date2String(messageTime, "MM-dd");
        }
    }

    public String getPureContent() {
        // Null or empty content gives an empty string without calling XmlUtils.
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            return XmlUtils.getPureTextFromHtml(content);
        }
    }
}

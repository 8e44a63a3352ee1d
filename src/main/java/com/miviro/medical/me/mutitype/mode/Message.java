package com.miviro.medical.me.mutitype.mode;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.utils.XmlUtils;

import java.util.Date;

/**
 * Notification message whose JSON sendTime key is read into createTime. Two helpers turn it into
 * list text: a short time label and HTML-stripped content.
 */
public class Message {

    public String id;
    public String nextId;
    public String title;
    public String content;
    public String sendClient;
    public String pushObject;
    @SerializedName("sendTime")
    public String createTime;
    public String preId;
    public String noticeType;
    public String createUser;
    public String updateUser;
    public String updateTime;
    public String delFlag;
    public String readFlag;
    public String sendStatus;

    /**
     * Returns "" when createTime is empty. Otherwise it parses createTime with the "yyyy-MM-dd
     * HH:mm:ss" pattern.
     */
    public String getTime(){
        if(TextUtils.isEmpty(createTime)){
            return "";
        }
        Date date =TimeUtils.string2Date(createTime,"yyyy-MM-dd HH:mm:ss");
        Date curr = new Date();
        // Within the last 24 hours the label is the clock time, and older messages show month and
        // day. For example, a message sent 23 hours ago shows "HH:mm", while one sent 25 hours ago
        // shows "MM-dd". A send time in the future gives a negative gap and also shows the clock
        // time.
        if((curr.getTime()-date.getTime())<24*60*60*1000){
            return TimeUtils.date2String(date,"HH:mm");
        }else {
            return TimeUtils.date2String(date,"MM-dd");
        }
    }

    /**
     * Empty or null content gives "". Otherwise the HTML markup is removed through XmlUtils.
     */
    public String getPureContent(){
        if(TextUtils.isEmpty(content)){
            return "";
        }
        return XmlUtils.getPureTextFromHtml(content);
    }
}

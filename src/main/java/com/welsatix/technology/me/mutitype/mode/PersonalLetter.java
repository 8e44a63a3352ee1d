/*
 * A private-message conversation entry with sender, text, time and unread count, plus helpers for
 * a session key and a formatted date.
 */
package com.welsatix.technology.me.mutitype.mode;

import com.welsatix.technology.utils.TimeUtils;

import java.io.File;

public class PersonalLetter {

    public String id;
    public String userId;
    public File avatarFile;
    public String content;
    public long date;
    public int unReadCount;
    public String name;
    public String url;
    public String messageId;

    public String getUserSession() {
            // Joins userId and id with a comma: 12 and 34 give "12,34", and a null field appears
            // as the text null.
            return userId + "," + id;
    }

    public String getDateTime() {
        return TimeUtils.millis2String(date, "yyyy-MM-dd HH:mm");
    }
}

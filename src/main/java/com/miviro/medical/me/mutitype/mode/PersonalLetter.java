package com.miviro.medical.me.mutitype.mode;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

/**
 * Private-letter conversation summary with unread count, sender name, last content and date.
 */
public class PersonalLetter {
    public String id;
    public int unReadCount=0;

    public String name;
    public String content;
    public long date;

    public String url;
    public String userId;

    /**
     * Joins userId and id with a comma. For example, userId "12" and id "34" give "12,34", and a
     * null userId gives "null,34".
     */
    public String getUserSession(){
        return userId+","+id;
    }

    public String getDateTime() {
        return TimeUtil.getTimeShowString(date, true);
    }

}

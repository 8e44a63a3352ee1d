/*
 * Points-history entry.
 */
package com.miviro.medical.me.mutitype.mode;

import com.miviro.medical.utils.TimeUtils;

public class Integral {

    public String consumerSource;
    public long createTime;
    public String credits;
    public int id;
    public String operationType;
    public String orderType;
    public int userId;
    public int number;
    public boolean last = false;

    /**
     * Both constructors set only number and last, leaving the record fields to be filled later.
     */
    public Integral(int number) {
        this.number = number;
    }

    public Integral(int number, boolean last) {
        this.number = number;
        this.last = last;
    }

    /**
     * Formats createTime milliseconds as "yyyy-MM-dd HH:mm". Any exception during formatting
     * yields an empty string.
     */
    public String getTime(){
        try {
            return TimeUtils.millis2String(createTime,"yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            return "";
        }
    }

}

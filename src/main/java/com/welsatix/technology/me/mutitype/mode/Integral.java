/*
 * One points-history entry. The constructors set only number and last; every other value is a
 * public field.
 */
package com.welsatix.technology.me.mutitype.mode;

import com.welsatix.technology.utils.TimeUtils;

public class Integral {
    public String consumerSource;
    public String credits;
    public int id;
    public String operationType;
    public String orderType;
    public int userId;
    public long createTime;
    public int number;
    public boolean last;

    public Integral(int number) {
        this.number = number;
    }

    public Integral(int number, boolean last) {
        this.number = number;
        this.last = last;
    }

    /**
     * Formats createTime in milliseconds as yyyy-MM-dd HH:mm; any exception thrown while
     * formatting yields an empty string instead of propagating.
     */
    public String getTime(){
        try {
            return TimeUtils.millis2String(createTime, "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            return "";
        }
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.sys.TimeUtil), written from the program's use.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A time as a conversation list shows it: the hour for today, then "昨天", the weekday within
     * the week, the date within the year, and the full date before that.
     *
     * @param abbreviate true to leave out the hour for days before today
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Date date = new Date(milliseconds);
        String hour = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        long day = 24L * 60 * 60 * 1000;

        String dayText;
        if (milliseconds >= startOfToday) {
            return hour;
        } else if (milliseconds >= startOfToday - day) {
            dayText = "昨天";
        } else if (milliseconds >= startOfToday - 6 * day) {
            dayText = WEEKDAYS[then.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            dayText = new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
        } else {
            dayText = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(date);
        }
        return abbreviate ? dayText : dayText + " " + hour;
    }
}

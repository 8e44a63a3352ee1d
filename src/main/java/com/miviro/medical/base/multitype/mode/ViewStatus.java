/*
 * Carries a status code and a message for a list's state row. The message-only constructor leaves
 * status at 0, which equals none of the four constants.
 */
package com.miviro.medical.base.multitype.mode;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewStatus {

    public static final int ERROR = 1;

    public static final int EMPTY = 2;

    public static final int END = 3;

    public static final int NO_DATA = 4;

    public int status;
    public String message;

    public ViewStatus(String message) {
        this.message = message;
    }

    public ViewStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * A source-only int annotation that lets lint check values against ERROR, EMPTY, END and
     * NO_DATA.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ERROR, EMPTY, END, NO_DATA})
    public @interface Status {
    }
}

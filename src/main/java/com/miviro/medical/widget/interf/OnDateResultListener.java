package com.miviro.medical.widget.interf;

/**
 * Result of a date or time picker, as milliseconds since the epoch.
 */
public interface OnDateResultListener {
    /**
     * Called with the picked date or time, in milliseconds since the epoch.
     */
    void selectDate(long millis);
}

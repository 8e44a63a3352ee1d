// Stand-in for WheelPicker (com.aigestudio.wheelpicker.widgets.WheelDatePicker), written from the program's use.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Three wheels side by side, for year, month and day; it starts on today, and the days follow the
 * chosen month.
 */
public class WheelDatePicker extends LinearLayout {

    private final WheelPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;
    private int yearStart;
    private int yearEnd;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = new WheelPicker(context);
        monthPicker = new WheelPicker(context);
        dayPicker = new WheelPicker(context);
        for (WheelPicker picker : new WheelPicker[]{yearPicker, monthPicker, dayPicker}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearStart = year - 100;
        yearEnd = year + 100;
        yearPicker.setData(numbers(yearStart, yearEnd));
        yearPicker.setSelectedItemPosition(year - yearStart);
        monthPicker.setData(numbers(1, 12));
        monthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        updateDays();
        dayPicker.setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
        WheelPicker.OnItemSelectedListener dateChanged = (picker, data, position) -> updateDays();
        yearPicker.setOnItemSelectedListener(dateChanged);
        monthPicker.setOnItemSelectedListener(dateChanged);
    }

    public void setYearStart(int start) {
        setYears(start, Math.max(start, yearEnd));
    }

    public void setYearEnd(int end) {
        setYears(Math.min(yearStart, end), end);
    }

    private void setYears(int start, int end) {
        int year = getCurrentYear();
        yearStart = start;
        yearEnd = end;
        yearPicker.setData(numbers(start, end));
        yearPicker.setSelectedItemPosition(Math.max(start, Math.min(end, year)) - start);
        updateDays();
    }

    public int getCurrentYear() {
        return yearStart + yearPicker.getCurrentItemPosition();
    }

    /**
     * @return the month from 1 to 12
     */
    public int getCurrentMonth() {
        return monthPicker.getCurrentItemPosition() + 1;
    }

    public int getCurrentDay() {
        return dayPicker.getCurrentItemPosition() + 1;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int day = dayPicker.getCurrentItemPosition();
        dayPicker.setData(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dayPicker.setSelectedItemPosition(day);
    }

    private static List<String> numbers(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) numbers.add(String.valueOf(i));
        return numbers;
    }

    public void setVisibleItemCount(int count) {
        for (WheelPicker picker : pickers()) picker.setVisibleItemCount(count);
    }

    public void setIndicator(boolean hasIndicator) {
        for (WheelPicker picker : pickers()) picker.setIndicator(hasIndicator);
    }

    public void setIndicatorColor(int color) {
        for (WheelPicker picker : pickers()) picker.setIndicatorColor(color);
    }

    public void setIndicatorSize(int size) {
        for (WheelPicker picker : pickers()) picker.setIndicatorSize(size);
    }

    public void setItemSpace(int space) {
        for (WheelPicker picker : pickers()) picker.setItemSpace(space);
    }

    public void setItemTextColor(int color) {
        for (WheelPicker picker : pickers()) picker.setItemTextColor(color);
    }

    public void setItemTextSize(int size) {
        for (WheelPicker picker : pickers()) picker.setItemTextSize(size);
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker picker : pickers()) picker.setSelectedItemTextColor(color);
    }

    private WheelPicker[] pickers() {
        return new WheelPicker[]{yearPicker, monthPicker, dayPicker};
    }
}

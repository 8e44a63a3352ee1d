/*
 * Bottom-sheet dialog that picks a date with a wheel date picker plus hour and minute wheels. It
 * turns the choice into a "yyyy-MM-dd HH:mm" string, converts it with TimeUtils.string2Millis and
 * passes the result to an OnDateResultListener. onCreate sets the layout, makes the sheet
 * transparent and full-window, binds the views and fills the wheels. Year bounds from setLimit are
 * applied there, so they must be set before the dialog is first created. Sure dismisses and
 * reports; cancel only dismisses.
 */
package com.miviro.medical.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.miviro.medical.R;
import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.widget.interf.OnDateResultListener;

import java.util.ArrayList;
import java.util.List;

public class TimeChooseBottomDialog extends BottomSheetDialog {
    @BindView(R.id.datePicker)
    WheelDatePicker wheelDatePicker;
    @BindView(R.id.hourPicker)
    WheelPicker hourPicker;
    @BindView(R.id.minutePicker)
    WheelPicker minutePicker;

    /**
     * Zero-padded labels whose list positions equal their values, 0 to 23 and 0 to 59, so a wheel
     * position indexes straight into them.
     */
    List<String> hours, minutes;
    /**
     * -1 means unset; initPicker applies a bound only when it is positive.
     */
    private int startYear = -1, endYear = -1;
    private OnDateResultListener onChooseResult;

    public TimeChooseBottomDialog(@NonNull Context context, OnDateResultListener onChooseResult) {
        super(context);
        this.onChooseResult = onChooseResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_time_choose);
        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in; making
        // it transparent lets the layout's own background show through.
        getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initPicker();
    }

    private void initPicker() {
        // Each bound is applied on its own, so setting only one of them keeps the picker's default
        // for the other.
        if (startYear > 0)
            wheelDatePicker.setYearStart(startYear);
        if (endYear > 0)
            wheelDatePicker.setYearEnd(endYear);
        wheelDatePicker.setVisibility(View.VISIBLE);
        wheelDatePicker.setIndicator(true);
        wheelDatePicker.setIndicatorColor(getContext().getResources().getColor(R.color.colorAccent));
        wheelDatePicker.setIndicatorSize(1);
        wheelDatePicker.setItemSpace(getContext().getResources().getDimensionPixelSize(R.dimen.padding));
        wheelDatePicker.setItemTextColor(getContext().getResources().getColor(R.color.subTitle));
        wheelDatePicker.setItemTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.body));
        wheelDatePicker.setVisibleItemCount(5);
        wheelDatePicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.colorAccent));
        hours = new ArrayList<>();
        // Single digits get a leading zero, for example 7 becomes "07" while 15 stays "15".
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                hours.add("0" + i);
            else hours.add(String.valueOf(i));
        }
        hourPicker.setData(hours);
        minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                minutes.add("0" + i);
            else minutes.add(String.valueOf(i));
        }
        minutePicker.setData(minutes);
    }

    /**
     * Only stores the bounds; they take effect in initPicker during onCreate, so a call made after
     * the dialog was first shown leaves the wheel unchanged.
     */
    public void setLimit(@IntRange(from = 1900) int startYear, @IntRange(from = 1900) int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    @OnClick(R.id.sureTv)
    void onSureClick() {
        // The dialog closes even when there is no listener to receive a result.
        dismiss();
        if (onChooseResult != null) {
            // For example, year 2021, month 3, day 7, hour position 9 and minute position 5 give
            // "2021-03-07 09:05", which matches the parse pattern below.
            String s = wheelDatePicker.getCurrentYear() + "-"
                    + (wheelDatePicker.getCurrentMonth() < 10 ? "0" + wheelDatePicker.getCurrentMonth() : wheelDatePicker.getCurrentMonth())
                    + "-" + (wheelDatePicker.getCurrentDay() < 10 ? "0" + wheelDatePicker.getCurrentDay() : wheelDatePicker.getCurrentDay())
                    + " " + hours.get(hourPicker.getCurrentItemPosition())
                    + ":" + minutes.get(minutePicker.getCurrentItemPosition());
            onChooseResult.selectDate(TimeUtils.string2Millis(s, "yyyy-MM-dd HH:mm"));
        }
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick() {
        dismiss();
    }


}

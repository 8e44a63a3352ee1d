/*
 * A bottom-sheet picker for a date and time, made of a wheel date picker plus hour and minute
 * wheels filled with zero-padded labels. The constructor stores the result listener. onCreate sets
 * the layout, makes the sheet background transparent, stretches the window, binds the views and
 * configures the pickers. It reads the year bounds only then, so setLimit must be called before
 * the first show. On confirm the selection is written as "yyyy-MM-dd HH:mm" and handed to
 * TimeUtils.string2Millis, and the result goes to the listener.
 */
package com.welsatix.technology.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.welsatix.technology.R;
import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.widget.interf.OnDateResultListener;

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
     * -1 means unset. initPicker applies a bound only when it is positive, and otherwise leaves
     * the picker's own range in place.
     */
    private int startYear = -1;
    private int endYear = -1;
    private OnDateResultListener onChooseResult;
    /**
     * Kept as fields so onSureClick can turn wheel positions back into labels. They are filled in
     * initPicker, so they stay null until onCreate has run.
     */
    List<String> hours;
    List<String> minutes;

    public TimeChooseBottomDialog(@NonNull Context context, OnDateResultListener listener) {
        super(context);
        this.onChooseResult = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_time_choose);

        // design_bottom_sheet is the container BottomSheetDialog wraps the content in. Making it
        // transparent lets the layout's own background show through.
        getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        Window window = getWindow();
        // Matching the parent in both directions lets the window cover the full screen instead of
        // wrapping the sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ButterKnife.bind(this);
        initPicker();
    }

    private void initPicker() {
        if (startYear > 0) {
            wheelDatePicker.setYearStart(startYear);
        }
        if (endYear > 0) {
            wheelDatePicker.setYearEnd(endYear);
        }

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
        // Zero-pads single digits, so 7 becomes "07". Every label then has two characters, which
        // fits the HH and mm parts of the pattern.
        for(int i = 0; i < 24; i++) {
            if(i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }
        hourPicker.setData(hours);

        minutes = new ArrayList<>();
        for(int i = 0; i < 60; i++) {
            if(i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }
        minutePicker.setData(minutes);
    }

    /**
     * IntRange is only a lint hint and is not checked at runtime. The values are stored here and
     * take effect only when initPicker runs.
     */
    public void setLimit(@IntRange(from = 1900) int minYear, @IntRange(from = 1900) int maxYear) {
        this.startYear = minYear;
        this.endYear = maxYear;
    }

    @OnClick(R.id.sureTv)
    void onSureClick() {
        dismiss();
        if(onChooseResult != null) {
            // Month and day are padded inline. Month 3 and day 9 become "03" and "09", and hour
            // position 14 and minute position 5 then add " 14:05".
            String dateStr = wheelDatePicker.getCurrentYear() + "-" + (wheelDatePicker.getCurrentMonth() < 10 ? "0" + wheelDatePicker.getCurrentMonth() : wheelDatePicker.getCurrentMonth()) + "-" + (wheelDatePicker.getCurrentDay() < 10 ? "0" + wheelDatePicker.getCurrentDay() : wheelDatePicker.getCurrentDay());
            dateStr += " " + hours.get(hourPicker.getCurrentItemPosition()) + ":" + minutes.get(minutePicker.getCurrentItemPosition());
            // The pattern passed here matches the format the string was built in.
            onChooseResult.selectDate(TimeUtils.string2Millis(dateStr, "yyyy-MM-dd HH:mm"));
        }
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick() {
        // Only dismisses. The listener is not called on cancel.
        dismiss();
    }
}

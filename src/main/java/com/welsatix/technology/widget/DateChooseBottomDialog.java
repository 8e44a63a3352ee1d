/*
 * Bottom sheet with a wheel date picker that reports the chosen day as a millisecond value from
 * TimeUtils. Year limits set with setLimit are stored and only applied in initPicker when onCreate
 * runs, so they must be set before the dialog is first shown. Confirming formats the picked date
 * as a zero-padded yyyy-MM-dd string, converts it and passes the result to the listener;
 * cancelling only dismisses.
 */
package com.welsatix.technology.widget;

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

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.welsatix.technology.R;
import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.widget.interf.OnDateResultListener;

/**
 * 日期选择
 */
public class DateChooseBottomDialog extends BottomSheetDialog {
    /**
     * -1 means no limit: initPicker applies only years above zero and otherwise keeps the picker's
     * own range.
     */
    private int startYear = -1;
    private int endYear = -1;
    @BindView(R.id.datePicker)
    WheelDatePicker wheelDatePicker;
    private OnDateResultListener onChooseResult;

    public DateChooseBottomDialog(@NonNull Context context, OnDateResultListener listener) {
        super(context);
        onChooseResult = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_date_choose);
        // Clears the sheet container's background so that only the layout's own background shows.
        getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to follow setContentView because views are looked up in the window, and
        // initPicker needs the bound picker.
        ButterKnife.bind(this);
        initPicker();
    }

    private void initPicker() {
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
    }

    /**
     * 设置日期范围
     *
     * @param minYear 开始年
     * @param maxYear 结束年
     */
    public void setLimit(@IntRange(from = 1900) int minYear, @IntRange(from = 1900) int maxYear) {
        startYear = minYear;
        endYear = maxYear;
    }

    @OnClick(R.id.sureTv)
    void onSureClick() {
        // The dialog is dismissed before the listener runs; with no listener, the click only
        // dismisses.
        dismiss();
        if (onChooseResult != null) {
            // Month and day below 10 get a leading zero to match the pattern, so month 3 becomes
            // '03' while 11 stays '11'.
            String dateStr = wheelDatePicker.getCurrentYear() + "-"
                    + (wheelDatePicker.getCurrentMonth() < 10 ? "0" + wheelDatePicker.getCurrentMonth() : wheelDatePicker.getCurrentMonth())
                    + "-" + (wheelDatePicker.getCurrentDay() < 10 ? "0" + wheelDatePicker.getCurrentDay() : wheelDatePicker.getCurrentDay());

            onChooseResult.selectDate(TimeUtils.string2Millis(dateStr, "yyyy-MM-dd"));
        }
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick() {
        dismiss();
    }
}

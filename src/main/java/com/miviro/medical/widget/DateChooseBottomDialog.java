/*
 * Bottom sheet with a wheel date picker that reports the chosen date as milliseconds. setLimit
 * stores an optional year range, which initPicker applies during onCreate, after ButterKnife has
 * bound the picker. Confirming formats the picked day as yyyy-MM-dd and passes its parsed time to
 * the OnDateResultListener. Cancelling only dismisses.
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

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.miviro.medical.R;
import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.widget.interf.OnDateResultListener;

public class DateChooseBottomDialog extends BottomSheetDialog {

    @BindView(R.id.datePicker)
    WheelDatePicker wheelDatePicker ;

    private OnDateResultListener onChooseResult;


    public DateChooseBottomDialog(@NonNull Context context, OnDateResultListener listener) {
        super(context);
        onChooseResult = listener;
    }

    /**
     * -1 means no bound. initPicker applies a year only when it is above zero; otherwise the
     * picker keeps its own range.
     */
    private int startYear = -1;
    private int endYear = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_date_choose);
        // Clears the sheet container's background, so only the layout's own views are drawn.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, because the picker and both buttons are looked up
        // among the window's views. initPicker then uses the bound picker.
        ButterKnife.bind(this);

        initPicker();
    }

    private void initPicker(){
        if (startYear > 0){
            wheelDatePicker.setYearStart(startYear);
        }
        if (endYear > 0){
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
    }

    /**
     * Call this before the dialog is first shown. The years are read only in onCreate, so later
     * calls do not change a picker that already exists.
     */
    public void setLimit(@IntRange(from = 1900) int minYear,@IntRange(from = 1900) int maxYear){
        startYear = minYear;
        endYear = maxYear;
    }

    @OnClick(R.id.sureTv)
    void onSureClick(){
        dismiss();
        if (onChooseResult != null){
            // Month and day are zero-padded; year 2021, month 3, day 7 gives "2021-03-07". With no
            // listener, confirming only dismisses.
            String dateStr = wheelDatePicker.getCurrentYear() + "-" +
                    (wheelDatePicker.getCurrentMonth() < 10 ? "0" + wheelDatePicker.getCurrentMonth():wheelDatePicker.getCurrentMonth()) + "-" +
                    (wheelDatePicker.getCurrentDay() < 10 ? ("0"+wheelDatePicker.getCurrentDay()) :wheelDatePicker.getCurrentDay());
            onChooseResult.selectDate(TimeUtils.string2Millis(dateStr,"yyyy-MM-dd"));
        }
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick(){
        dismiss();
    }


}

/*
 * Binds TimeChooseBottomDialog's date, hour and minute pickers and its sure and cancel click
 * methods. A missing id fails with an error naming the field or method. unbind clears these fields
 * and listeners, and may run only once.
 */
package com.miviro.medical.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.miviro.medical.R;

public class TimeChooseBottomDialog_ViewBinding implements Unbinder {
  private TimeChooseBottomDialog target;

  private View sureTvView;
  private View cancelTvView;

  @UiThread
  public TimeChooseBottomDialog_ViewBinding(TimeChooseBottomDialog target) {
    // The source is the window's decor view, so the lookup covers the content added by
    // setContentView; that content must exist before binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeChooseBottomDialog_ViewBinding(TimeChooseBottomDialog target, View source) {
    this.target = target;

    View view;
    // The three pickers are bound only as fields, while sure and cancel are bound only as click
    // targets.
    target.wheelDatePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'wheelDatePicker'", WheelDatePicker.class);
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hourPicker, "field 'hourPicker'", WheelPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutePicker, "field 'minutePicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onSureClick'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCancelClick'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChooseBottomDialog target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelDatePicker = null;
    target.hourPicker = null;
    target.minutePicker = null;

    sureTvView.setOnClickListener(null);
    sureTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}

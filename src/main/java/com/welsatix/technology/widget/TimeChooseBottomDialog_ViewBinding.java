/*
 * Binds the dialog's date, hour and minute pickers and its confirm and cancel buttons. Button
 * clicks go through DebouncingOnClickListener to onSureClick and onCancelClick. unbind clears the
 * picker fields and button listeners, and a second call throws.
 */
package com.welsatix.technology.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.welsatix.technology.R;

public class TimeChooseBottomDialog_ViewBinding implements Unbinder {
  private TimeChooseBottomDialog target;

  private View sureTvView;
  private View cancelTvView;

  @UiThread
  public TimeChooseBottomDialog_ViewBinding(TimeChooseBottomDialog target) {
    // Searches from the window's decor view, so it only finds the views after setContentView. The
    // dialog binds in onCreate, right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeChooseBottomDialog_ViewBinding(final TimeChooseBottomDialog target, View source) {
    this.target = target;

    View view;
    target.wheelDatePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'wheelDatePicker'", WheelDatePicker.class);
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hourPicker, "field 'hourPicker'", WheelPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutePicker, "field 'minutePicker'", WheelPicker.class);
    // The buttons have no fields on the dialog. Only their listeners are set, and the views are
    // kept so unbind can remove them.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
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

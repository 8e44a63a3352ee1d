/*
 * Wires the dialog's picker field and its confirm and cancel clicks to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the dialog window's decor
 * view as the root, so the content view must already be set.
 */
package com.welsatix.technology.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.welsatix.technology.R;

public class DateChooseBottomDialog_ViewBinding implements Unbinder {
  private DateChooseBottomDialog target;

  private View view2131297030;

  private View view2131296398;

  @UiThread
  public DateChooseBottomDialog_ViewBinding(DateChooseBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateChooseBottomDialog_ViewBinding(final DateChooseBottomDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing; clicks go through a debouncing listener that
    // drops rapid repeat clicks.
    target.wheelDatePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'wheelDatePicker'", WheelDatePicker.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onSureClick'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCancelClick'");
    view2131296398 = view;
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
    DateChooseBottomDialog target = this.target;
    // A second unbind throws; after the first, the picker field is null and both click listeners
    // are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelDatePicker = null;

    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}

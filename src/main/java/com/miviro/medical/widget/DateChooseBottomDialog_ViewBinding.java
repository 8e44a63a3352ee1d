/*
 * Binds DateChooseBottomDialog's views: the picker field, plus click handlers for the confirm and
 * cancel buttons, all found under one source view. unbind undoes this. The one-argument
 * constructor uses the dialog window's decor view as the source, so it needs the content view
 * already set.
 */
package com.miviro.medical.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.miviro.medical.R;

public class DateChooseBottomDialog_ViewBinding implements Unbinder {
  private DateChooseBottomDialog target;

  private View view2131297064;

  private View view2131296404;

  @UiThread
  public DateChooseBottomDialog_ViewBinding(DateChooseBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateChooseBottomDialog_ViewBinding(final DateChooseBottomDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw; the quoted text names the field or method in that
    // error.
    target.wheelDatePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'wheelDatePicker'", WheelDatePicker.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onSureClick'");
    view2131297064 = view;
    // ButterKnife's debouncing listener suppresses a repeat click that arrives before the first
    // one is handled, so a double tap runs onSureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCancelClick'");
    view2131296404 = view;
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
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelDatePicker = null;

    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}

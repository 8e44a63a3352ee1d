/*
 * Links SuccessFragment's backBT button to onBackBtClick through a debouncing click listener, and
 * removes that listener on unbind. A second unbind throws because target is already null.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  /**
   * Kept so unbind can clear the listener on backBT; that listener holds the fragment.
   */
  private View view2131296328;

  @UiThread
  public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBT, "method 'onBackBtClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}

/*
 * Connects the backBT button of the success screen to onBackBtClick through a debouncing listener.
 * The button is kept so unbind() can remove the listener. A second unbind() throws, because the
 * first nulls target.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  private View view2131296344;

  @UiThread
  public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
    this.target = target;

    View view;
    // This throws if backBT is missing from source, and the message names onBackBtClick.
    view = Utils.findRequiredView(source, R.id.backBT, "method 'onBackBtClick'");
    view2131296344 = view;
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

    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

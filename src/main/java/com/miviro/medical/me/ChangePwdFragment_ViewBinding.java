/*
 * Connects ChangePwdFragment to its layout: it looks up the three password inputs into the
 * fragment's fields and routes submit-button clicks to onSubmitClick. unbind reverses all of this.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.InputEditText;

public class ChangePwdFragment_ViewBinding implements Unbinder {
  private ChangePwdFragment target;

  private View submitBtView;

  @UiThread
  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    this.target = target;

    // Required lookups make binding fail at once if a view is missing from the layout or has
    // another type, instead of leaving a null field.
    target.oldPwdTv = Utils.findRequiredViewAsType(source, R.id.oldPwdTv, "field 'oldPwdTv'", InputEditText.class);
    target.newPwdTv = Utils.findRequiredViewAsType(source, R.id.newPwdTv, "field 'newPwdTv'", InputEditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'confirmPwd'", InputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitBt, "method 'onSubmitClick'");
    submitBtView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so one press
    // triggers a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdTv = null;
    target.newPwdTv = null;
    target.confirmPwd = null;

    // Removing the listener stops the button from calling back into a fragment whose fields are
    // now null.
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}

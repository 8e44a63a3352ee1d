/*
 * ButterKnife binding for the second add-card step: the constructor finds the phone, code and send
 * views and routes next-button clicks to onNextClick; unbind clears them and the listener and can
 * be called only once.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class AddBankStep2Fragment_ViewBinding implements Unbinder {
  private AddBankStep2Fragment target;

  /**
   * Holds the next button only so unbind can remove its click listener.
   */
  private View view2131296836;

  @UiThread
  public AddBankStep2Fragment_ViewBinding(final AddBankStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    target.sendVerifyTv = Utils.findRequiredViewAsType(source, R.id.sendVerifyTv, "field 'sendVerifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextBt, "method 'onNextClick'");
    view2131296836 = view;
    // DebouncingOnClickListener ignores clicks until the main thread runs its next posted task, so
    // a rapid double tap calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendVerifyTv = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}

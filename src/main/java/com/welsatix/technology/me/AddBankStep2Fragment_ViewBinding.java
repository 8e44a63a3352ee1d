/*
 * Binds AddBankStep2Fragment's phone, code and send-code views, and routes Next button clicks to
 * onNextClick through a debouncing listener. unbind clears the three fields, removes the click
 * listener from the stored Next view and forgets that view. A second unbind call throws
 * IllegalStateException.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class AddBankStep2Fragment_ViewBinding implements Unbinder {
  private AddBankStep2Fragment target;

  private View view2131296818;

  @UiThread
  public AddBankStep2Fragment_ViewBinding(final AddBankStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    target.sendVerifyTv = Utils.findRequiredViewAsType(source, R.id.sendVerifyTv, "field 'sendVerifyTv'", TextView.class);
    // Only the Next button gets a click listener; the send-code view is bound as a field alone.
    view = Utils.findRequiredView(source, R.id.nextBt, "method 'onNextClick'");
    // Stored so unbind can detach the listener from this exact view.
    view2131296818 = view;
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
    // Clearing target first marks the binding as spent before any field is nulled.
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendVerifyTv = null;

    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}

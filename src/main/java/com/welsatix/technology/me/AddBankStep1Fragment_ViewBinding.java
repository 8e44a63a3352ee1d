/*
 * Ties AddBankStep1Fragment's fields and click handler to views in a source view tree, and undoes
 * that in unbind. The constructor fills the three fields by id and routes Next button clicks
 * through a debouncing listener to onNextClick. unbind clears those fields, detaches the listener
 * and drops the stored view, and it can succeed only once per binding.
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

public class AddBankStep1Fragment_ViewBinding implements Unbinder {
  private AddBankStep1Fragment target;

  private View view2131296818;

  @UiThread
  public AddBankStep1Fragment_ViewBinding(final AddBankStep1Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the description
    // string names the field in that error.
    target.cardholderEt = Utils.findRequiredViewAsType(source, R.id.cardholderEt, "field 'cardholderEt'", EditText.class);
    target.cardNumberEt = Utils.findRequiredViewAsType(source, R.id.cardNumberEt, "field 'cardNumberEt'", EditText.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextBt, "method 'onNextClick'");
    // The clicked view is kept so unbind can remove its listener later.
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
    AddBankStep1Fragment target = this.target;
    // A second unbind finds target already null and throws, so a binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardholderEt = null;
    target.cardNumberEt = null;
    target.bankNameTv = null;

    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}

/*
 * ButterKnife binding for the first add-card step: the constructor looks up the three form views
 * and wires the next button to onNextClick, and unbind releases all of them; unbind may run only
 * once per binding.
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

public class AddBankStep1Fragment_ViewBinding implements Unbinder {
  private AddBankStep1Fragment target;

  /**
   * Kept only so unbind can detach the next button's click listener.
   */
  private View view2131296836;

  @UiThread
  public AddBankStep1Fragment_ViewBinding(final AddBankStep1Fragment target, View source) {
    this.target = target;

    View view;
    target.cardholderEt = Utils.findRequiredViewAsType(source, R.id.cardholderEt, "field 'cardholderEt'", EditText.class);
    target.cardNumberEt = Utils.findRequiredViewAsType(source, R.id.cardNumberEt, "field 'cardNumberEt'", EditText.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    // Required lookups throw if the layout lacks the id, naming the field or method in the
    // message.
    view = Utils.findRequiredView(source, R.id.nextBt, "method 'onNextClick'");
    view2131296836 = view;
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
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardholderEt = null;
    target.cardNumberEt = null;
    target.bankNameTv = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}

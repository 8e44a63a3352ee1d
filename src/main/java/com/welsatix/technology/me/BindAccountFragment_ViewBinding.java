/*
 * Ties BindAccountFragment's four fields to views by id, and makes the verify view call
 * onVerifyClick through a debouncing listener. The bind button is looked up only as a field,
 * because the fragment observes its clicks itself. unbind nulls all four fields, removes the
 * verify view's listener and can succeed only once.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.LineEditText;
import com.welsatix.technology.widget.VerifyView;

public class BindAccountFragment_ViewBinding implements Unbinder {
  private BindAccountFragment target;

  private View view2131297150;

  @UiThread
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", LineEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    // The verify view is found once and used twice: it is cast to VerifyView for the field and
    // given the click listener, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.verifyCodeTv, "field 'verifyCodeTv' and method 'onVerifyClick'");
    target.verifyCodeTv = Utils.castView(view, R.id.verifyCodeTv, "field 'verifyCodeTv'", VerifyView.class);
    // Kept so unbind can detach the listener from this same view.
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    target.bindBt = Utils.findRequiredViewAsType(source, R.id.bindBt, "field 'bindBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.pwdEt = null;
    target.verifyCodeTv = null;
    target.bindBt = null;

    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}

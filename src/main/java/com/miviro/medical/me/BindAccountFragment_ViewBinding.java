/*
 * ButterKnife binding for the account-bind screen: it finds the four views, wires only the
 * verify-code view to onVerifyClick, and unbind nulls the fields and detaches that one listener.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.LineEditText;
import com.miviro.medical.widget.VerifyView;

public class BindAccountFragment_ViewBinding implements Unbinder {
  private BindAccountFragment target;

  private View view2131297220;

  @UiThread
  public BindAccountFragment_ViewBinding(final BindAccountFragment target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", LineEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    // The verify view is both a field and a click target, so it is looked up once as a plain View
    // for the listener and then cast to VerifyView for the field; the cast throws if the layout
    // uses another type.
    view = Utils.findRequiredView(source, R.id.verifyCodeTv, "field 'verifyCodeTv' and method 'onVerifyClick'");
    target.verifyCodeTv = Utils.castView(view, R.id.verifyCodeTv, "field 'verifyCodeTv'", VerifyView.class);
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    // bindBt gets no listener here because its clicks are handled through RxBinding in the
    // fragment.
    target.bindBt = Utils.findRequiredViewAsType(source, R.id.bindBt, "field 'bindBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.pwdEt = null;
    target.verifyCodeTv = null;
    target.bindBt = null;

    view2131297220.setOnClickListener(null);
    view2131297220 = null;
  }
}

/*
 * Connects a VerifyFragment to the views inside a source view. The constructor looks up each
 * required view, fills the fragment's widget fields and attaches debounced click listeners that
 * call back into the fragment; unbind undoes all of this. The three clickable views are kept in
 * fields only so that unbind can remove their listeners. Unbind may run only once.
 */
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.LineEditText;
import com.miviro.medical.widget.VerifyView;

public class VerifyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind call is detected.
   */
  private VerifyFragment target;

  private View view2131297220;

  private View view2131296913;

  private View view2131296952;

  @UiThread
  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    // One view serves as both the verifyView field and the sendVerifyClick trigger, so the
    // description names both for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.verifyCodeTv, "field 'verifyView' and method 'sendVerifyClick'");
    target.verifyView = Utils.castView(view, R.id.verifyCodeTv, "field 'verifyView'", VerifyView.class);
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyClick();
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", LineEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.inviteCodeEt, "field 'inviteCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onProtocolClick'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBt, "method 'onRegisterClick'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyFragment target = this.target;
    // A second unbind fails here because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyView = null;
    target.nameEt = null;
    target.pwdEt = null;
    target.inviteCodeEt = null;

    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}

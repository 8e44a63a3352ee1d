/*
 * Connects the views of a registration form to the VerifyFragment passed in, and sends three kinds
 * of click to its handler methods: sending a verification code, opening the protocol, and
 * registering. The constructor fills the fragment's view fields and keeps each clickable view
 * here. unbind() then clears those fields and removes the listeners, and it may run only once.
 */
package com.welsatix.technology.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.LineEditText;
import com.welsatix.technology.widget.VerifyView;

public class VerifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private VerifyFragment target;

  /**
   * These three clickable views are kept only so that unbind() can remove their listeners, because
   * the fragment has no fields that hold them.
   */
  private View verifyCodeTvView;
  private View protocolTvView;
  private View registerBtView;

  @UiThread
  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is missing from the layout. The
    // description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.verifyCodeTv, "field 'verifyView' and method 'sendVerifyClick'");
    target.verifyView = Utils.castView(view, R.id.verifyCodeTv, "field 'verifyView'", VerifyView.class);
    verifyCodeTvView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyClick();
      }
    });
    // Each of these views must exist in the layout and be an instance of the given class,
    // otherwise binding fails at once.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", LineEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.inviteCodeEt, "field 'inviteCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onProtocolClick'");
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBt, "method 'onRegisterClick'");
    registerBtView = view;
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
    // A second unbind() call throws an exception instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyView = null;
    target.nameEt = null;
    target.pwdEt = null;
    target.inviteCodeEt = null;

    // Removing the listeners lets go of the anonymous listeners that hold the fragment, so the
    // views no longer reference it.
    verifyCodeTvView.setOnClickListener(null);
    verifyCodeTvView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
  }
}

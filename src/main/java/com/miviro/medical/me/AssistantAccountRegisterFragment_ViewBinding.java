/*
 * ButterKnife binding for the assistant registration screen: the constructor finds the name,
 * password and checkbox views and routes clicks on the protocol text and the register button to
 * their handlers, while unbind nulls the fields and detaches both listeners.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class AssistantAccountRegisterFragment_ViewBinding implements Unbinder {
  private AssistantAccountRegisterFragment target;

  /**
   * view2131296913 keeps the protocol view and view2131296952 the register button, both only so
   * unbind can remove their listeners.
   */
  private View view2131296913;

  private View view2131296952;

  @UiThread
  public AssistantAccountRegisterFragment_ViewBinding(final AssistantAccountRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onProtocolClick'");
    view2131296913 = view;
    // Debouncing ignores clicks until the main thread runs its next posted task, so a rapid second
    // tap on either view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBt, "method 'registerClick'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAccountRegisterFragment target = this.target;
    // Setting target to null first makes any second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.pwdEt = null;
    target.checkBox = null;

    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}

/*
 * Ties AssistantAccountRegisterFragment to its layout. The name, password and checkbox fields are
 * looked up by id, and the protocol text and register button each get a debouncing click listener
 * that calls onProtocolClick or registerClick. Both clicked views are kept in fields so unbind can
 * remove their listeners. unbind also nulls the three fields and refuses to run twice.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class AssistantAccountRegisterFragment_ViewBinding implements Unbinder {
  private AssistantAccountRegisterFragment target;

  private View view2131296891;

  private View view2131296927;

  @UiThread
  public AssistantAccountRegisterFragment_ViewBinding(final AssistantAccountRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    // The field is filled from the view with id checkbox, which must be a CheckBox or the lookup
    // throws.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onProtocolClick'");
    view2131296891 = view;
    // The debouncing listener ignores a tap that comes right after an accepted one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBt, "method 'registerClick'");
    view2131296927 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.pwdEt = null;
    target.checkBox = null;

    // Both listeners are removed before the view references are dropped, so the views keep no
    // reference back to the fragment.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
  }
}

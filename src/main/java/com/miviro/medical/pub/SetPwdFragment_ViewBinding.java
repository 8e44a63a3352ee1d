// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.miviro.medical.widget.VerifyView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SetPwdFragment's three input fields and its VerifyView by id and wires the verify and
 * submit buttons to its click methods; unbind undoes both.
 */
public class SetPwdFragment_ViewBinding implements Unbinder {
  private SetPwdFragment target;

  /**
   * The views that carry the two click listeners, kept so unbind can detach them after clearing
   * the target fields.
   */
  private View view2131297030;

  private View view2131297054;

  /**
   * There is only a constructor that takes a root view: the fragment passes its own view as
   * source.
   */
  @UiThread
  public SetPwdFragment_ViewBinding(final SetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    // Fetched as a plain View first, because the same view gets both the cast into verifyView and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.verifyCodeTv, "field 'verifyView' and method 'onVerifyClick'");
    target.verifyView = Utils.castView(view, R.id.verifyCodeTv, "field 'verifyView'", VerifyView.class);
    view2131297030 = view;
    // DebouncingOnClickListener drops a repeat tap that comes before the first one has been
    // handled, so one burst of taps makes one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    // submitBt has no field; it is looked up only to attach onSubmitClick.
    view = Utils.findRequiredView(source, R.id.submitBt, "method 'onSubmitClick'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdFragment target = this.target;
    // target is nulled before the fields are, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.verifyView = null;

    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}

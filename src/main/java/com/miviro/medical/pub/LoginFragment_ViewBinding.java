// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.miviro.medical.widget.VerifyView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoginFragment to its layout. Six views go into the fragment's fields, and seven views get
 * debouncing click listeners that call the fragment's handlers for the verify code, mode switch,
 * forgotten password, the three social platforms and login. Two of the clicked views, verifyCodeTv
 * and switchTv, are also fields; the other five exist here only for their listeners. unbind() may
 * run only once; it nulls the six fields, then detaches and drops all seven listener views.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The verifyCodeTv view; this field and the six below each keep one clicked view so unbind() can
   * remove its listener.
   */
  private View view2131297030;

  private View view2131297110;

  private View view2131297111;

  private View view2131297097;

  private View view2131297112;

  private View view2131297113;

  private View view2131297109;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // codeLl is bound as a plain View, so no type check is made; the fragment only toggles its
    // visibility.
    target.codeLl = Utils.findRequiredView(source, R.id.codeLl, "field 'codeLl'");
    // The id verifyCodeTv feeds the field verifyView; castView fails here if that view is not a
    // VerifyView.
    view = Utils.findRequiredView(source, R.id.verifyCodeTv, "field 'verifyView' and method 'onVerifyClick'");
    target.verifyView = Utils.castView(view, R.id.verifyCodeTv, "field 'verifyView'", VerifyView.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchTv, "field 'switchTv' and method 'onSwitchClick'");
    target.switchTv = Utils.castView(view, R.id.switchTv, "field 'switchTv'", TextView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    // forgetTv and the views after it are found untyped, since no field holds them.
    view = Utils.findRequiredView(source, R.id.forgetTv, "method 'onForgetClick'");
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatTv, "method 'onWechatClick'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qqTv, "method 'onQQClick'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weiboTv, "method 'onWeiboClick'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboClick();
      }
    });
    // loginBt calls onLoginClick, which checks the inputs before asking the presenter to log in.
    view = Utils.findRequiredView(source, R.id.loginBt, "method 'onLoginClick'");
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a repeat call fails at the check above.
    this.target = null;

    target.nameEt = null;
    target.pwdEt = null;
    target.codeEt = null;
    target.codeLl = null;
    target.verifyView = null;
    target.switchTv = null;

    // Each anonymous listener captures the fragment; clearing them means the views no longer reach
    // it.
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
  }
}

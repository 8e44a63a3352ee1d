/*
 * Attaches SettingFragment's clearCacheTv field and its seven click handlers to views in the
 * layout, and detaches them on unbind. clearCacheTv is the only view that is both a field and a
 * click target. It is looked up once, cast to PureRowTextView for the field and given a listener.
 * Every other row is found by id, stored only for cleanup, and given a debouncing listener that
 * calls the matching fragment method.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.PureRowTextView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private SettingFragment target;

  /**
   * Held only so unbind can detach the clearCacheTv listener.
   */
  private View view2131296439;

  private View view2131296344;

  private View view2131296804;

  private View view2131296570;

  private View view2131296543;

  private View view2131296267;

  private View view2131296891;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clearCacheTv, "field 'clearCacheTv' and method 'onClearCacheClick'");
    // castView throws, naming the field, if the clearCacheTv view is not a PureRowTextView.
    target.clearCacheTv = Utils.castView(view, R.id.clearCacheTv, "field 'clearCacheTv'", PureRowTextView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindAccountTv, "method 'onBindAccountClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwdTv, "method 'onModifyPwd'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackTv, "method 'onFeedbackClick'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    // exitBt forwards to onExistClick, which opens the logout confirmation dialog.
    view = Utils.findRequiredView(source, R.id.exitBt, "method 'onExistClick'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutTv, "method 'onAboutClick'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onProtocolClick'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fragment's field can still be nulled
    // afterwards.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearCacheTv = null;

    // Each removed listener is an anonymous class that holds the fragment. Clearing it stops the
    // views from keeping the fragment reachable.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}

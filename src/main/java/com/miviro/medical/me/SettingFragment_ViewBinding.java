/*
 * Wires the settings views to SettingFragment. clearCacheTv is stored on the fragment and also
 * gets a click handler; six other rows only get click handlers. Every found view is also kept in a
 * field of this binding so unbind() can remove its listener. unbind() nulls the fragment field,
 * detaches all seven listeners and throws if run twice.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Holds the clearCacheTv view. The view fields below hold, in constructor order, the rows for
   * bindAccountTv, modifyPwdTv, feedbackTv, exitBt, aboutTv and protocolTv.
   */
  private View view2131296440;

  private View view2131296359;

  private View view2131296817;

  private View view2131296603;

  private View view2131296577;

  private View view2131296271;

  private View view2131296913;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks that this view
    // is a PureRowTextView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.clearCacheTv, "field 'clearCacheTv' and method 'onClearCacheClick'");
    target.clearCacheTv = Utils.castView(view, R.id.clearCacheTv, "field 'clearCacheTv'", PureRowTextView.class);
    view2131296440 = view;
    // Each row gets a debouncing listener, so a quick second tap on any of these rows is dropped
    // until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindAccountTv, "method 'onBindAccountClick'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwdTv, "method 'onModifyPwd'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackTv, "method 'onFeedbackClick'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBt, "method 'onExistClick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutTv, "method 'onAboutClick'");
    view2131296271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onProtocolClick'");
    view2131296913 = view;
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
    // The fragment is read into a local before the field is nulled, so clearCacheTv can still be
    // cleared on it. A second unbind() finds null and throws.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearCacheTv = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296271.setOnClickListener(null);
    view2131296271 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
  }
}

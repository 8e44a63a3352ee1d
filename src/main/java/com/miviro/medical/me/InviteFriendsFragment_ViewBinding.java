/*
 * Attaches InviteFriendsFragment's onWechatClick and onCodeClick to the wechatTv and codeTv views
 * through debouncing click listeners. It keeps the two views so unbind can detach those listeners.
 * No view is assigned to a fragment field, and unbind throws if it is called a second time.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  private View wechatTvView;

  private View codeTvView;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.wechatTv, "method 'onWechatClick'");
    wechatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeTv, "method 'onCodeClick'");
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatTvView.setOnClickListener(null);
    wechatTvView = null;
    codeTvView.setOnClickListener(null);
    codeTvView = null;
  }
}

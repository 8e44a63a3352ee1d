/*
 * Binds InviteFriendsFragment's WeChat and code views to onWechatClick and onCodeClick through
 * debouncing click listeners. The fragment receives no view fields, only these handlers. unbind
 * removes both listeners. It may run once and throws on a second call.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  private View wechatTvView;

  private View codeTvView;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    this.target = target;

    View view;
    // The view must exist in the layout; otherwise the lookup fails with the method name in the
    // message.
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
    InviteFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases their references to the fragment.
    wechatTvView.setOnClickListener(null);
    wechatTvView = null;
    codeTvView.setOnClickListener(null);
    codeTvView = null;
  }
}

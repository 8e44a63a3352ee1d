/*
 * Assigns InviteFriendContentFragment's avatar and name views from the inflated layout. Both are
 * required, so a missing id fails at bind time. unbind nulls both fields again and clears the
 * stored target.
 */
package com.welsatix.technology.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class InviteFriendContentFragment_ViewBinding implements Unbinder {
  private InviteFriendContentFragment target;

  @UiThread
  public InviteFriendContentFragment_ViewBinding(InviteFriendContentFragment target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendContentFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
  }
}

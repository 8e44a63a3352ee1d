/*
 * Connects InviteFriendContentFragment to its layout: the constructor looks up avatarIv and nameTv
 * as required views of the given types, and unbind clears both fields and the target. No listeners
 * are set, so unbinding only drops references, and calling unbind twice throws
 * IllegalStateException.
 */
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
  }
}

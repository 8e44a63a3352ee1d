/*
 * Connects a FollowInfoViewBinder.Holder to its row. The constructor finds the avatar, name,
 * description and follow views by id, checks their types and stores them. It then installs a
 * debounced listener on followTv that calls onFollowClick. unbind clears those fields and that
 * listener and can run only once; a second call throws IllegalStateException.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FollowInfoViewBinder$Holder_ViewBinding implements Unbinder {
  private FollowInfoViewBinder.Holder target;

  /**
   * Retains followTv so unbind can detach its listener.
   */
  private View view;

  @UiThread
  public FollowInfoViewBinder$Holder_ViewBinding(final FollowInfoViewBinder.Holder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onFollowClick'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled and
    // re-enabled on the main thread, so a rapid double tap reaches onFollowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FollowInfoViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.followTv = null;

    view.setOnClickListener(null);
    view = null;
  }
}

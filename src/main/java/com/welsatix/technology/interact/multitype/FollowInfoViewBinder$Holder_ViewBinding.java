/*
 * Fills a FollowInfoViewBinder.Holder's avatar, name, description and follow-button fields by id,
 * and sends debounced follow-button taps to onFollowClick. unbind clears the fields and removes
 * the listener, and it may run only once.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FollowInfoViewBinder$Holder_ViewBinding implements Unbinder {
  private FollowInfoViewBinder.Holder target;

  private View followView;

  @UiThread
  public FollowInfoViewBinder$Holder_ViewBinding(FollowInfoViewBinder.Holder target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // The same view is both the followTv field and the click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onFollowClick'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    // Held here because unbind clears the holder's field but still has to detach the listener.
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowInfoViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second unbind throw.
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.followTv = null;

    followView.setOnClickListener(null);
    followView = null;
  }
}

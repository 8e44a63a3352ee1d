/*
 * Connects a MembershipBannerItemView.Holder to its views through ButterKnife. The constructor
 * looks up the image and name views by ID and stores them in the holder's fields, and unbind()
 * sets those fields back to null. A lookup throws when its ID is missing or the view has another
 * type. unbind() may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MembershipBannerItemView$Holder_ViewBinding implements Unbinder {
  private MembershipBannerItemView.Holder target;

  @UiThread
  public MembershipBannerItemView$Holder_ViewBinding(MembershipBannerItemView.Holder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'imageView'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipBannerItemView.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTv = null;
  }
}

/*
 * Finds the banner holder's image view and name text view by id in the item view and stores them
 * in the holder's fields. unbind nulls both fields and can run only once.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MembershipBannerItemView$Holder_ViewBinding implements Unbinder {
  private MembershipBannerItemView.Holder target;

  @UiThread
  public MembershipBannerItemView$Holder_ViewBinding(MembershipBannerItemView.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type. The quoted field
    // name appears in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'imageView'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipBannerItemView.Holder target = this.target;
    // Because target is cleared on the first call, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTv = null;
  }
}

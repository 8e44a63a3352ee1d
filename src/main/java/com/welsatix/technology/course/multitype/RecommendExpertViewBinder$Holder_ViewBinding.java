/*
 * Finds the avatar, name and description views of an expert card by id, stores them in
 * RecommendExpertViewBinder.Holder, and clears them again on unbind, which is allowed once.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class RecommendExpertViewBinder$Holder_ViewBinding implements Unbinder {
  private RecommendExpertViewBinder.Holder target;

  @UiThread
  public RecommendExpertViewBinder$Holder_ViewBinding(RecommendExpertViewBinder.Holder target,
      View source) {
    this.target = target;

    // The avatar must be a QMUIRadiusImageView, matching the holder's field type, or the lookup
    // fails.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendExpertViewBinder.Holder target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.descTv = null;
  }
}

/*
 * Wires the avatar, name and description views of a RecommendExpertViewBinder.Holder by id and
 * nulls them on unbind, which works once per binding before it throws.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class RecommendExpertViewBinder$Holder_ViewBinding implements Unbinder {
  private RecommendExpertViewBinder.Holder target;

  @UiThread
  public RecommendExpertViewBinder$Holder_ViewBinding(RecommendExpertViewBinder.Holder target,
      View source) {
    this.target = target;

    // The avatar must be a QMUIRadiusImageView in the layout; a missing view or a view of another
    // type throws here.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendExpertViewBinder.Holder target = this.target;
    // A null here means unbind already ran, since the next line clears the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.descTv = null;
  }
}

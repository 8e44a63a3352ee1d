/*
 * Fills the five view fields of a CourseCommentViewBinder.Holder by id lookup and type check when
 * constructed, and clears them in unbind. No click listeners are attached, so unbind only nulls
 * the fields. A missing id or a wrong view type makes construction throw, and calling unbind twice
 * throws IllegalStateException.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CourseCommentViewBinder$Holder_ViewBinding implements Unbinder {
  private CourseCommentViewBinder.Holder target;

  @UiThread
  public CourseCommentViewBinder$Holder_ViewBinding(CourseCommentViewBinder.Holder target, View source) {
    this.target = target;

    // Each lookup names the holder field in its error message if it fails.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CourseCommentViewBinder.Holder target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.rateTv = null;
    target.dateTv = null;
    target.commentTv = null;
  }
}

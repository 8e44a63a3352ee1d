/*
 * Fills a CourseCommentViewBinder.Holder's five view fields by id from its item view; this row has
 * no click bindings. unbind clears those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CourseCommentViewBinder$Holder_ViewBinding implements Unbinder {
  private CourseCommentViewBinder.Holder target;

  @UiThread
  public CourseCommentViewBinder$Holder_ViewBinding(CourseCommentViewBinder.Holder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw an exception rather than leave
    // the field null.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails the null check
    // above.
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.rateTv = null;
    target.dateTv = null;
    target.commentTv = null;
  }
}

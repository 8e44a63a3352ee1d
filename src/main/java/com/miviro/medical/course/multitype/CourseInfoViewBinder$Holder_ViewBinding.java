/*
 * Binds the course info row's views, including the rating bar and the promotion label, into a
 * CourseInfoViewBinder.Holder and releases them on unbind. Each view is looked up by id in source
 * and cast to the field's type. unbind sets each of those fields back to null.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class CourseInfoViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null once unbind has run.
   */
  private CourseInfoViewBinder.Holder target;

  @UiThread
  public CourseInfoViewBinder$Holder_ViewBinding(CourseInfoViewBinder.Holder target, View source) {
    this.target = target;

    // A view missing from source makes findRequiredViewAsType throw IllegalStateException naming
    // the quoted field.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.learnedTv = Utils.findRequiredViewAsType(source, R.id.learnedTv, "field 'learnedTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.labelTv, "field 'labelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInfoViewBinder.Holder target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.titleTv = null;
    target.descTv = null;
    target.ratingBar = null;
    target.levelTv = null;
    target.learnedTv = null;
    target.labelTv = null;
  }
}

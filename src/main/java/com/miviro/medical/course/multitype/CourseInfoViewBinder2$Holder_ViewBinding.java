/*
 * Wires the seven view fields of a CourseInfoViewBinder2.Holder to views found by id under a
 * source view, and clears them again on unbind. The constructor keeps the holder so unbind can
 * null each field later. Unbind works only once: a second call finds the stored holder already
 * null and throws.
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

public class CourseInfoViewBinder2$Holder_ViewBinding implements Unbinder {
  private CourseInfoViewBinder2.Holder target;

  @UiThread
  public CourseInfoViewBinder2$Holder_ViewBinding(CourseInfoViewBinder2.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view found has
    // another type, so a layout change shows up here at bind time.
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
    CourseInfoViewBinder2.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before the fields is what makes a repeated unbind fail at the
    // check above.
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

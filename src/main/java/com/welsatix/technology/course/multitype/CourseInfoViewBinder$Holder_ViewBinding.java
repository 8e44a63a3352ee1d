/*
 * Fills the seven view fields of a CourseInfoViewBinder.Holder by looking each id up under the row
 * view, and nulls them again on unbind. All lookups run in the constructor, so the holder is ready
 * as soon as this binding exists; unbind reverses that and may run just once.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class CourseInfoViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; set to null on the first unbind.
   */
  private CourseInfoViewBinder.Holder target;

  @UiThread
  public CourseInfoViewBinder$Holder_ViewBinding(CourseInfoViewBinder.Holder target, View source) {
    this.target = target;

    // The lookup fails if the id is absent under source or the view is not of the given class; the
    // quoted field name goes into the failure message.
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

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CoursePlayCommentPublishFragment's text input, rating bar and rating label, and sends
 * publish clicks to onPublishClick.
 */
public class CoursePlayCommentPublishFragment_ViewBinding implements Unbinder {
  private CoursePlayCommentPublishFragment target;

  private View view2131296918;

  @UiThread
  public CoursePlayCommentPublishFragment_ViewBinding(final CoursePlayCommentPublishFragment target,
      View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.ratingTv, "field 'ratingTv'", TextView.class);
    // The publish button has only a click method and no field, so its view is kept only so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.publishBt, "method 'onPublishClick'");
    view2131296918 = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // publishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayCommentPublishFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.ratingBar = null;
    target.ratingTv = null;

    // The listener holds target, so it is cleared before the view reference is dropped.
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}

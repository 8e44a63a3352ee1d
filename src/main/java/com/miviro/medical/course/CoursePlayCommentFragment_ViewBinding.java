// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CoursePlayCommentFragment's comment list and publish button, and sends the button's clicks
 * to onPublishClick.
 */
public class CoursePlayCommentFragment_ViewBinding implements Unbinder {
  private CoursePlayCommentFragment target;

  private View view2131297058;

  @UiThread
  public CoursePlayCommentFragment_ViewBinding(final CoursePlayCommentFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with id publishTv goes into the field publishBt and is cast to Button; a view of
    // any other type under that id makes binding fail.
    view = Utils.findRequiredView(source, R.id.publishTv, "field 'publishBt' and method 'onPublishClick'");
    target.publishBt = Utils.castView(view, R.id.publishTv, "field 'publishBt'", Button.class);
    view2131297058 = view;
    // The debouncing listener lets only the first of two rapid clicks through, so a double tap
    // starts one publish.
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
    CoursePlayCommentFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.publishBt = null;

    // The listener holds target, so it is removed before the view reference is dropped.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
  }
}

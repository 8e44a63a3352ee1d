// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CourseSearchFragment's result list and search input, and sends cancel clicks to
 * onCancelClick.
 */
public class CourseSearchFragment_ViewBinding implements Unbinder {
  private CourseSearchFragment target;

  private View view2131297177;

  @UiThread
  public CourseSearchFragment_ViewBinding(final CourseSearchFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field editText is filled from the view with id searchEt.
    target.editText = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'editText'", EditText.class);
    // The cancel view has only a click method and no field, so it is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onCancelClick'");
    view2131297177 = view;
    // The debouncing listener lets only one of two rapid taps through to onCancelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSearchFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;

    // The listener holds target, so it is removed before the view is dropped.
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}

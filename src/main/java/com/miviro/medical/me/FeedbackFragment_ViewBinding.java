// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the feedback list, the counter text and the input field on the fragment and puts a click
 * listener on the publish text that calls onPublishClick. The publish view is kept in a field only
 * so that unbind() can remove its listener. unbind() nulls the target, the three fields and then
 * the listener. Like every binding here, a repeat call throws.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View view2131297058;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // Found without a type cast, since the view only needs a click listener. A missing id throws
    // during binding.
    view = Utils.findRequiredView(source, R.id.publishTv, "method 'onPublishClick'");
    view2131297058 = view;
    // Debouncing drops rapid repeat taps, so one quick double tap sends a single onPublishClick.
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
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.countTv = null;
    target.editText = null;

    // Removing the listener frees the fragment captured by the anonymous class.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
  }
}

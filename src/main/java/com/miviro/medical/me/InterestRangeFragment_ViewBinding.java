// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Gives InterestRangeFragment its recyclerView and routes taps on completeBt to onCompleteClick.
 * unbind clears the field and detaches that listener.
 */
public class InterestRangeFragment_ViewBinding implements Unbinder {
  private InterestRangeFragment target;

  private View view2131297084;

  @UiThread
  public InterestRangeFragment_ViewBinding(final InterestRangeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // completeBt has a click method but no field, so it is looked up as a plain View with no cast.
    // A missing id still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.completeBt, "method 'onCompleteClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestRangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which it captured as
    // the final target.
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}

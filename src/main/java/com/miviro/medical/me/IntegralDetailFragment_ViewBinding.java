// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the detail fragment's list, refresh container and two date texts, and makes the date texts
 * clickable. The clicks call onStartDateClick and onEndDateClick. Each date text is both a field
 * and a click source, so it is found once, cast into the field, and kept again for unbind().
 * unbind() nulls the target and the four fields, then removes both listeners, and throws on a
 * repeat call.
 */
public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  private View view2131297069;

  private View view2131297070;

  @UiThread
  public IntegralDetailFragment_ViewBinding(final IntegralDetailFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView checks presence only. The description names both the field and the method,
    // so an error message points at both uses.
    view = Utils.findRequiredView(source, R.id.startDateTv, "field 'startDateTv' and method 'onStartDateClick'");
    // castView throws if the view found isn't a TextView, naming the field.
    target.startDateTv = Utils.castView(view, R.id.startDateTv, "field 'startDateTv'", TextView.class);
    // The same view is kept apart from the field so that unbind() can still remove its listener
    // after nulling the field.
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.endDateTv, "field 'endDateTv' and method 'onEndDateClick'");
    target.endDateTv = Utils.castView(view, R.id.endDateTv, "field 'endDateTv'", TextView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.startDateTv = null;
    target.endDateTv = null;

    // The listeners are removed through the kept views, because the target's date fields were
    // already nulled above.
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
  }
}

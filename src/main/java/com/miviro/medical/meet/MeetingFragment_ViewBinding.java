// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MeetingFragment to its layout. The constructor fills the refresh layout and the two lists,
 * and wires the applyTv view, which has no field in the fragment, to onApplyClick through a
 * debouncing listener. unbind() may run only once; it clears the three fields and that one
 * listener.
 */
public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  /**
   * The applyTv view, held only so unbind() can detach its listener.
   */
  private View view2131297124;

  @UiThread
  public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myMeetRv = Utils.findRequiredViewAsType(source, R.id.myMeetRv, "field 'myMeetRv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up without a type cast because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.applyTv, "method 'onApplyClick'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingFragment target = this.target;
    // A null target here means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.myMeetRv = null;
    target.recyclerView = null;

    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}

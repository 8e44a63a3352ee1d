/*
 * Binds the four text views of a plan row into a MeetingPlanViewBinder.Holder and nulls them on
 * unbind. unbind clears its own target first, so a second call throws IllegalStateException.
 */
package com.miviro.medical.meet.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class MeetingPlanViewBinder$Holder_ViewBinding implements Unbinder {
  private MeetingPlanViewBinder.Holder target;

  @UiThread
  public MeetingPlanViewBinder$Holder_ViewBinding(MeetingPlanViewBinder.Holder target, View source) {
    this.target = target;

    // The lookups run in the constructor. Each one throws if the id is absent under source or the
    // view is not a TextView, so the layout and the fields must stay in step.
    target.leftTypeTv = Utils.findRequiredViewAsType(source, R.id.leftTypeTv, "field 'leftTypeTv'", TextView.class);
    target.leftTitleTv = Utils.findRequiredViewAsType(source, R.id.leftTitleTv, "field 'leftTitleTv'", TextView.class);
    target.rightTypeTv = Utils.findRequiredViewAsType(source, R.id.rightTypeTv, "field 'rightTypeTv'", TextView.class);
    target.rightTitleTv = Utils.findRequiredViewAsType(source, R.id.rightTitleTv, "field 'rightTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingPlanViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTypeTv = null;
    target.leftTitleTv = null;
    target.rightTypeTv = null;
    target.rightTitleTv = null;
  }
}

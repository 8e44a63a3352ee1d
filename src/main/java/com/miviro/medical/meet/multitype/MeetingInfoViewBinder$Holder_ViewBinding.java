/*
 * Wires the five views of a meeting-info row into the matching fields of a
 * MeetingInfoViewBinder.Holder and clears them again. The constructor does the lookups once, and
 * unbind releases them, after which this instance cannot be used again.
 */
package com.miviro.medical.meet.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class MeetingInfoViewBinder$Holder_ViewBinding implements Unbinder {
  private MeetingInfoViewBinder.Holder target;

  @UiThread
  public MeetingInfoViewBinder$Holder_ViewBinding(MeetingInfoViewBinder.Holder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. A missing view
    // or a wrong type throws at once, and the message names the field.
    target.topicTv = Utils.findRequiredViewAsType(source, R.id.topicTv, "field 'topicTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.joinCountTv = Utils.findRequiredViewAsType(source, R.id.joinCountTv, "field 'joinCountTv'", TextView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingInfoViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTv = null;
    target.authorTv = null;
    target.dateTv = null;
    target.joinCountTv = null;
    target.bgIv = null;
  }
}

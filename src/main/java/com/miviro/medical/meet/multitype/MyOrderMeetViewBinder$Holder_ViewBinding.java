/*
 * Binds the type and content text views of a my-order row into MyOrderMeetViewBinder.Holder and
 * nulls them on unbind, which may run only once.
 */
package com.miviro.medical.meet.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class MyOrderMeetViewBinder$Holder_ViewBinding implements Unbinder {
  private MyOrderMeetViewBinder.Holder target;

  @UiThread
  public MyOrderMeetViewBinder$Holder_ViewBinding(MyOrderMeetViewBinder.Holder target,
      View source) {
    this.target = target;

    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    // The contentTv field is filled from the orderContentTv id, so a rename on either side must
    // keep this pairing. A missing view throws here.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.orderContentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMeetViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.contentTv = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the four fields of MessageViewBinder.Holder when its constructor calls ButterKnife.bind,
 * before the click and long-click listeners are attached.
 */
public class MessageViewBinder$Holder_ViewBinding implements Unbinder {
  private MessageViewBinder.Holder target;

  @UiThread
  public MessageViewBinder$Holder_ViewBinding(MessageViewBinder.Holder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // unreadView is looked up as a plain View, so the mark can be any view type; the lookup only
    // requires that the id exists.
    target.unreadView = Utils.findRequiredView(source, R.id.unreadView, "field 'unreadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewBinder.Holder target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.unreadView = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets avatarIv and contentTv on LeftChatViewBinder.Holder when its constructor calls
 * ButterKnife.bind. The right-side chat binder uses the same holder type, so both chat layouts
 * need these two ids.
 */
public class LeftChatViewBinder$Holder_ViewBinding implements Unbinder {
  private LeftChatViewBinder.Holder target;

  @UiThread
  public LeftChatViewBinder$Holder_ViewBinding(LeftChatViewBinder.Holder target, View source) {
    this.target = target;

    // In each layout avatarIv must be an ImageView and contentTv a TextView, or the lookup throws
    // with the field name.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftChatViewBinder.Holder target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.contentTv = null;
  }
}

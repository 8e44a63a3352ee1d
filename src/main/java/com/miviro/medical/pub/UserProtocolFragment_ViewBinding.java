// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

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
 * Binds the single content TextView of UserProtocolFragment from the fragment's root view and
 * nulls it in unbind.
 */
public class UserProtocolFragment_ViewBinding implements Unbinder {
  private UserProtocolFragment target;

  @UiThread
  public UserProtocolFragment_ViewBinding(UserProtocolFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view isn't a TextView; the quoted text
    // appears in that error.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocolFragment target = this.target;
    // The first unbind clears target, so a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}

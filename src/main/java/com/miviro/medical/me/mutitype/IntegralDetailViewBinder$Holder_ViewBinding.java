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

public class IntegralDetailViewBinder$Holder_ViewBinding implements Unbinder {
  private IntegralDetailViewBinder.Holder target;

  @UiThread
  public IntegralDetailViewBinder$Holder_ViewBinding(IntegralDetailViewBinder.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row layout lacks the id or holds
    // another view type, so an id renamed in the layout must be renamed in the holder too.
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.sourceTv, "field 'sourceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.creditsTv, "field 'creditsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailViewBinder.Holder target = this.target;
    // target is cleared before the fields are reset, so a second call to unbind hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceTv = null;
    target.timeTv = null;
    target.creditsTv = null;
  }
}

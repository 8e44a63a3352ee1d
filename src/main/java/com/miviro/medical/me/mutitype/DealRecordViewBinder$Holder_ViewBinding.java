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
 * Fills the six TextViews of a DealRecordViewBinder.Holder (time, type, source, account, price and
 * credits) from one row view. The row layout must contain all six ids.
 */
public class DealRecordViewBinder$Holder_ViewBinding implements Unbinder {
  private DealRecordViewBinder.Holder target;

  @UiThread
  public DealRecordViewBinder$Holder_ViewBinding(DealRecordViewBinder.Holder target, View source) {
    this.target = target;

    // If any id is missing, IllegalStateException is thrown from the holder's bind call and that
    // row cannot be created. Fields looked up before the failing one are already set.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.sourceTv, "field 'sourceTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.creditsTv, "field 'creditsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRecordViewBinder.Holder target = this.target;
    // Repeating unbind on the same instance throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's six fields are null, so they must not be read again unless
    // ButterKnife binds the holder once more.
    target.timeTv = null;
    target.typeTv = null;
    target.sourceTv = null;
    target.accountTv = null;
    target.priceTv = null;
    target.creditsTv = null;
  }
}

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
 * Fills integralTv and priceTv of IntegralRechargeViewBinder.Holder when the holder's constructor
 * calls ButterKnife.bind, before the click listener is set on the row.
 */
public class IntegralRechargeViewBinder$Holder_ViewBinding implements Unbinder {
  private IntegralRechargeViewBinder.Holder target;

  @UiThread
  public IntegralRechargeViewBinder$Holder_ViewBinding(IntegralRechargeViewBinder.Holder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw an exception naming
    // the field.
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRechargeViewBinder.Holder target = this.target;
    // The first call sets target to null, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralTv = null;
    target.priceTv = null;
  }
}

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
 * Binds the numberTv TextView of a BankCardSelectViewBinder.Holder from its row view. The holder's
 * constructor triggers this through ButterKnife.bind.
 */
public class BankCardSelectViewBinder$Holder_ViewBinding implements Unbinder {
  private BankCardSelectViewBinder.Holder target;

  @UiThread
  public BankCardSelectViewBinder$Holder_ViewBinding(BankCardSelectViewBinder.Holder target,
      View source) {
    this.target = target;

    // A row layout without numberTv, or with a non-TextView under that id, throws
    // IllegalStateException while the holder is being built.
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardSelectViewBinder.Holder target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTv = null;
  }
}

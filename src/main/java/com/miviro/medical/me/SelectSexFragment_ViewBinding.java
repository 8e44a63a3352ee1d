// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Gives SelectSexFragment its radioGroup field and clears it in unbind. No listeners are attached
 * here.
 */
public class SelectSexFragment_ViewBinding implements Unbinder {
  private SelectSexFragment target;

  @UiThread
  public SelectSexFragment_ViewBinding(SelectSexFragment target, View source) {
    this.target = target;

    // A missing radioGroup id, or a view there that is not a RadioGroup, throws
    // IllegalStateException.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any later unbind call sees null and throws.
    this.target = null;

    target.radioGroup = null;
  }
}

/*
 * Extends the search-screen binding with one more lookup, the inputEt field, and clears that field
 * again when unbinding.
 */
package com.miviro.medical.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.base.CommonSearchFragment_ViewBinding;

public class HospitalSearchFragment_ViewBinding extends CommonSearchFragment_ViewBinding {
  private HospitalSearchFragment target;

  @UiThread
  public HospitalSearchFragment_ViewBinding(HospitalSearchFragment target, View source) {
    // The parent binding runs first and binds the inherited views before inputEt is looked up.
    super(target, source);

    this.target = target;

    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
  }

  @Override
  public void unbind() {
    HospitalSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before the parent unbind, mirroring the order used when
    // binding.
    target.inputEt = null;

    super.unbind();
  }
}

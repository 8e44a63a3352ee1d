/*
 * Binds the hospital page's input field to its view after the base bindings are made, and clears
 * it again on unbind.
 */
package com.welsatix.technology.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonSearchFragment_ViewBinding;

public class HospitalSearchFragment_ViewBinding extends CommonSearchFragment_ViewBinding {
  private HospitalSearchFragment target;

  @UiThread
  public HospitalSearchFragment_ViewBinding(HospitalSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not an EditText.
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
  }

  @Override
  public void unbind() {
    HospitalSearchFragment target = this.target;
    // A second unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;

    super.unbind();
  }
}

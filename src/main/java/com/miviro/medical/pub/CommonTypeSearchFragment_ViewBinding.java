/*
 * Extends the base search binding: the superclass binds its own views first, then this class fills
 * inputEt and otherTv. unbind clears these two fields before calling the superclass unbind, and a
 * second call throws here before the superclass code runs.
 */
package com.miviro.medical.pub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.base.CommonSearchFragment_ViewBinding;

public class CommonTypeSearchFragment_ViewBinding extends CommonSearchFragment_ViewBinding {
  private CommonTypeSearchFragment target;

  @UiThread
  public CommonTypeSearchFragment_ViewBinding(CommonTypeSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.otherTv, "field 'otherTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTypeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;
    target.otherTv = null;

    super.unbind();
  }
}

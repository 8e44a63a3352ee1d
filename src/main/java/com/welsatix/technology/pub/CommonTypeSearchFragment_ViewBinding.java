/*
 * Extends the parent binding by looking up the input field and the extra text view as required
 * views. unbind clears these two fields and then lets the parent binding clear its own.
 */
package com.welsatix.technology.pub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonSearchFragment_ViewBinding;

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
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;
    target.otherTv = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}

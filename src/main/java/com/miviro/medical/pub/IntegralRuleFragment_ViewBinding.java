// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds IntegralRuleFragment's text view and list from the inflated layout, throwing at bind time
 * if either id is missing or has another type. There are no click handlers and so no views to
 * keep, which means unbind() only checks that it has not run before and nulls the two fields.
 */
public class IntegralRuleFragment_ViewBinding implements Unbinder {
  private IntegralRuleFragment target;

  @UiThread
  public IntegralRuleFragment_ViewBinding(IntegralRuleFragment target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleFragment target = this.target;
    // A null target marks bindings already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.recyclerView = null;
  }
}

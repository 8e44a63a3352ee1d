// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the record list in the inflated fragment view and stores it in the fragment's single bound
 * field, and unbind() sets that field back to null. The lookup throws at bind time if the id is
 * missing or the view isn't a RecyclerView. unbind() nulls its target first, so a second call
 * throws.
 */
public class DealRecordFragment_ViewBinding implements Unbinder {
  private DealRecordFragment target;

  @UiThread
  public DealRecordFragment_ViewBinding(DealRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRecordFragment target = this.target;
    // The check refuses a second unbind(), which the cleared target reveals.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

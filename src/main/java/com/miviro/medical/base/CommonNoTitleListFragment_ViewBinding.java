// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.base;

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
 * Binds only the RecyclerView from the given source view and nulls it on unbind; unlike the
 * refreshable list binding, there is no refresh layout.
 */
public class CommonNoTitleListFragment_ViewBinding implements Unbinder {
  private CommonNoTitleListFragment target;

  @UiThread
  public CommonNoTitleListFragment_ViewBinding(CommonNoTitleListFragment target, View source) {
    this.target = target;

    // Required view: a missing recyclerView id or another view type throws, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNoTitleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field lets a second unbind fail at once instead of clearing again.
    this.target = null;

    target.recyclerView = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Supplies PersonalLetterFragment with its list view and SmartRefreshLayout by id. unbind removes
 * them again and may run only once.
 */
public class PersonalLetterFragment_ViewBinding implements Unbinder {
  private PersonalLetterFragment target;

  @UiThread
  public PersonalLetterFragment_ViewBinding(PersonalLetterFragment target, View source) {
    this.target = target;

    // Lookups run in order, so a missing recyclerView id stops binding before the refresh layout
    // is reached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLetterFragment target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a second
    // pass over the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

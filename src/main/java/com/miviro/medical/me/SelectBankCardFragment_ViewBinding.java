/*
 * Adds the confirm button's click binding for SelectBankCardFragment on top of the list bindings
 * set up by CommonListFragment_ViewBinding. Its unbind removes this listener and then calls the
 * parent unbind, so the parent's own check and cleanup still run.
 */
package com.miviro.medical.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.base.CommonListFragment_ViewBinding;

public class SelectBankCardFragment_ViewBinding extends CommonListFragment_ViewBinding {
  private SelectBankCardFragment target;

  private View view2131297063;

  @UiThread
  public SelectBankCardFragment_ViewBinding(final SelectBankCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sureBt, "method 'onSureBtClick'");
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw before the parent unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297063.setOnClickListener(null);
    view2131297063 = null;

    super.unbind();
  }
}

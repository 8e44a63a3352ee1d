/*
 * Adds the confirm button's click binding on top of the list bindings made by
 * CommonListFragment_ViewBinding. super runs first in the constructor and last in unbind, after
 * this class has detached its own listener. A second unbind throws before anything is touched.
 */
package com.welsatix.technology.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonListFragment_ViewBinding;

public class SelectBankCardFragment_ViewBinding extends CommonListFragment_ViewBinding {
  private SelectBankCardFragment target;

  private View sureBtView;

  @UiThread
  public SelectBankCardFragment_ViewBinding(final SelectBankCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sureBt, "method 'onSureBtClick'");
    sureBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sureBtView.setOnClickListener(null);
    sureBtView = null;

    super.unbind();
  }
}

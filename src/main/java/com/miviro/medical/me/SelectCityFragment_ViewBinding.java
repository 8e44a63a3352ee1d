/*
 * Binds the six views of the city picker layout to fields of SelectCityFragment and clears them
 * again. The constructor looks up each view by id in source, checks its class and stores it on the
 * target. unbind() drops the target and nulls the same six fields, and may run only once per
 * binding.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

public class SelectCityFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() knows which fragment to clear; it is null once unbound.
   */
  private SelectCityFragment target;

  @UiThread
  public SelectCityFragment_ViewBinding(SelectCityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // message names the field.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.currentCityTv, "field 'currentCityTv'", PureRowTextView.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.hotRv, "field 'hotRv'", RecyclerView.class);
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.cityRv, "field 'cityRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before this.target is nulled, so the field clearing below
    // can still reach it.
    SelectCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.currentCityTv = null;
    target.quickSideBarTipsView = null;
    target.quickSideBarView = null;
    target.hotRv = null;
    target.cityRv = null;
  }
}

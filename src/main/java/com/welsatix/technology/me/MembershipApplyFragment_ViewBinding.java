/*
 * Binds MembershipApplyFragment's form views into its fields: four text fields, the material row,
 * the photo count label and the photo grid. Clicks on the material row go to onMaterialClick
 * through a debouncing listener. unbind nulls all seven fields and removes that listener. It may
 * run once per instance and throws if called again.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.PureRowTextView;

public class MembershipApplyFragment_ViewBinding implements Unbinder {
  private MembershipApplyFragment target;

  private View materialTvView;

  @UiThread
  public MembershipApplyFragment_ViewBinding(final MembershipApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the required view is missing or has the wrong type, and the error names
    // the field.
    target.orgEt = Utils.findRequiredViewAsType(source, R.id.orgEt, "field 'orgEt'", EditText.class);
    target.roomEt = Utils.findRequiredViewAsType(source, R.id.roomEt, "field 'roomEt'", EditText.class);
    target.jobTitleEt = Utils.findRequiredViewAsType(source, R.id.jobTitleEt, "field 'jobTitleEt'", EditText.class);
    target.postEt = Utils.findRequiredViewAsType(source, R.id.postEt, "field 'postEt'", EditText.class);
    // The material row is both a field and a click target, so it is looked up once, cast to
    // PureRowTextView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.materialTv, "field 'materialTv' and method 'onMaterialClick'");
    target.materialTv = Utils.castView(view, R.id.materialTv, "field 'materialTv'", PureRowTextView.class);
    materialTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaterialClick();
      }
    });
    target.proveCountTv = Utils.findRequiredViewAsType(source, R.id.proveCountTv, "field 'proveCountTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipApplyFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgEt = null;
    target.roomEt = null;
    target.jobTitleEt = null;
    target.postEt = null;
    target.materialTv = null;
    target.proveCountTv = null;
    target.recyclerView = null;

    // The material row is the only view with a listener, so it is the only view this class keeps.
    materialTvView.setOnClickListener(null);
    materialTvView = null;
  }
}

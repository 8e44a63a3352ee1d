/*
 * Looks up the views of a MembershipApplyFragment by id with Butterknife's Utils and stores them
 * in the fragment's fields. It also wires a debounced click on materialTv to onMaterialClick. The
 * constructor does all of this on the UI thread, and unbind reverses it once by nulling the fields
 * and detaching the listener.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

public class MembershipApplyFragment_ViewBinding implements Unbinder {
  private MembershipApplyFragment target;

  /**
   * Keeps the materialTv view after binding so that unbind can still remove its click listener
   * once the fragment's own field has been cleared.
   */
  private View view2131296763;

  @UiThread
  public MembershipApplyFragment_ViewBinding(final MembershipApplyFragment target, View source) {
    this.target = target;

    View view;
    target.orgEt = Utils.findRequiredViewAsType(source, R.id.orgEt, "field 'orgEt'", EditText.class);
    target.roomEt = Utils.findRequiredViewAsType(source, R.id.roomEt, "field 'roomEt'", EditText.class);
    target.jobTitleEt = Utils.findRequiredViewAsType(source, R.id.jobTitleEt, "field 'jobTitleEt'", EditText.class);
    target.postEt = Utils.findRequiredViewAsType(source, R.id.postEt, "field 'postEt'", EditText.class);
    // materialTv is fetched as a plain View first because the same reference is needed for the
    // typed field, for unbind and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.materialTv, "field 'materialTv' and method 'onMaterialClick'");
    target.materialTv = Utils.castView(view, R.id.materialTv, "field 'materialTv'", PureRowTextView.class);
    view2131296763 = view;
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
    // A second call finds target already null and throws, instead of nulling fields on a fragment
    // that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgEt = null;
    target.roomEt = null;
    target.jobTitleEt = null;
    target.postEt = null;
    target.materialTv = null;
    target.proveCountTv = null;
    target.recyclerView = null;

    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}

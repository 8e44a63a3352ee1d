/*
 * Connects MembershipApply_OthersFragment to its inflated layout under ButterKnife's Unbinder
 * contract. The constructor finds each required view by id, casts it and writes it into the
 * fragment's fields. The reselect and submit views also receive debounced click listeners that
 * call onReSelectClick and onSubmitClick. unbind reverses this: it clears the fields, detaches
 * both listeners and refuses a second call.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

public class MembershipApply_OthersFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private MembershipApply_OthersFragment target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  private View reSelectTvView;
  private View submitBtView;

  @UiThread
  public MembershipApply_OthersFragment_ViewBinding(final MembershipApply_OthersFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or of another
    // type, so the layout must contain every one of these views.
    target.authLl = Utils.findRequiredViewAsType(source, R.id.authLl, "field 'authLl'", LinearLayout.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.submitTimeTv, "field 'submitTimeTv'", PureRowTextView.class);
    target.authTypeTv = Utils.findRequiredViewAsType(source, R.id.authTypeTv, "field 'authTypeTv'", PureRowTextView.class);
    target.schoolEt = Utils.findRequiredViewAsType(source, R.id.schoolEt, "field 'schoolEt'", EditText.class);
    target.professionEt = Utils.findRequiredViewAsType(source, R.id.professionEt, "field 'professionEt'", EditText.class);
    target.majorEt = Utils.findRequiredViewAsType(source, R.id.majorEt, "field 'majorEt'", EditText.class);
    target.proveTv = Utils.findRequiredViewAsType(source, R.id.proveTv, "field 'proveTv'", TextView.class);
    target.proveRv = Utils.findRequiredViewAsType(source, R.id.proveRv, "field 'proveRv'", RecyclerView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCardTv, "field 'idCardTv'", TextView.class);
    target.cardRv = Utils.findRequiredViewAsType(source, R.id.cardRv, "field 'cardRv'", RecyclerView.class);
    View view;
    // Found as a plain View first so the same object can be cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.reSelectTv, "field 'reSelectTv' and method 'onReSelectClick'");
    target.reSelectTv = Utils.castView(view, R.id.reSelectTv, "field 'reSelectTv'", TextView.class);
    reSelectTvView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBt, "field 'submitBt' and method 'onSubmitClick'");
    target.submitBt = Utils.castView(view, R.id.submitBt, "field 'submitBt'", Button.class);
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipApply_OthersFragment target = this.target;
    // A second unbind throws instead of touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authLl = null;
    target.submitTimeTv = null;
    target.authTypeTv = null;
    target.schoolEt = null;
    target.professionEt = null;
    target.majorEt = null;
    target.proveTv = null;
    target.proveRv = null;
    target.idCardTv = null;
    target.cardRv = null;
    target.reSelectTv = null;
    target.submitBt = null;

    // Listeners are removed so these views no longer reach the fragment through the anonymous
    // classes.
    reSelectTvView.setOnClickListener(null);
    reSelectTvView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}

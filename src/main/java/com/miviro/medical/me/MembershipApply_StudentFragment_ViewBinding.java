/*
 * Binds MembershipApply_StudentFragment to its layout. The constructor looks up each view by id,
 * casts it and assigns it to the fragment's field. It also attaches debounced click listeners that
 * call onReSelectClick and onSubmitClick. unbind undoes this by nulling every field and detaching
 * both listeners, and it can run only once per binding.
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

public class MembershipApply_StudentFragment_ViewBinding implements Unbinder {
  private MembershipApply_StudentFragment target;

  /**
   * Kept so unbind can remove the submit button's listener.
   */
  private View view2131297060;

  /**
   * Kept so unbind can remove the reselect text's listener.
   */
  private View view2131296940;

  @UiThread
  public MembershipApply_StudentFragment_ViewBinding(final MembershipApply_StudentFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout without one of these ids fails here with an exception
    // naming the field instead of leaving a null.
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
    view = Utils.findRequiredView(source, R.id.reSelectTv, "field 'reSelectTv' and method 'onReSelectClick'");
    target.reSelectTv = Utils.castView(view, R.id.reSelectTv, "field 'reSelectTv'", TextView.class);
    view2131296940 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBt, "field 'submitBt' and method 'onSubmitClick'");
    target.submitBt = Utils.castView(view, R.id.submitBt, "field 'submitBt'", Button.class);
    view2131297060 = view;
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
    MembershipApply_StudentFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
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

    // Detaching the listeners drops their references to the fragment, which the anonymous
    // listeners hold through target.
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
  }
}

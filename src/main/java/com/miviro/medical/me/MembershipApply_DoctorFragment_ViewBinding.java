/*
 * Binds the doctor application fragment's views by id and fills its fields. It routes debounced
 * clicks on hospitalTv, roomTv, jobTitleTv, adminPostTv, reSelectTv and submitBt to the fragment's
 * matching handler methods. Each clickable view is also kept in its own field, so unbind can
 * detach its listener after the fragment's fields are nulled. unbind may run only once; a second
 * call throws.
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

public class MembershipApply_DoctorFragment_ViewBinding implements Unbinder {
  private MembershipApply_DoctorFragment target;

  /**
   * view2131296643 holds hospitalTv. The five fields below hold, in order, roomTv, jobTitleTv,
   * adminPostTv, reSelectTv and submitBt, matching the listener removals in unbind.
   */
  private View view2131296643;

  private View view2131296975;

  private View view2131296696;

  private View view2131296304;

  private View view2131296940;

  private View view2131297060;

  @UiThread
  public MembershipApply_DoctorFragment_ViewBinding(final MembershipApply_DoctorFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found as a View, cast into the typed
    // field, stored for unbind and then given its listener.
    View view;
    // The Required lookups throw if the id is missing from the layout or the view has another
    // type. A layout change that drops or retypes one of these ids therefore fails at bind time.
    target.authLl = Utils.findRequiredViewAsType(source, R.id.authLl, "field 'authLl'", LinearLayout.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.submitTimeTv, "field 'submitTimeTv'", PureRowTextView.class);
    target.authTypeTv = Utils.findRequiredViewAsType(source, R.id.authTypeTv, "field 'authTypeTv'", PureRowTextView.class);
    view = Utils.findRequiredView(source, R.id.hospitalTv, "field 'hospitalTv' and method 'onHospitalClick'");
    target.hospitalTv = Utils.castView(view, R.id.hospitalTv, "field 'hospitalTv'", PureRowTextView.class);
    view2131296643 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a row opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHospitalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.roomTv, "field 'roomTv' and method 'onRoomClick'");
    target.roomTv = Utils.castView(view, R.id.roomTv, "field 'roomTv'", PureRowTextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jobTitleTv, "field 'jobTitleTv' and method 'onJobTitleClick'");
    target.jobTitleTv = Utils.castView(view, R.id.jobTitleTv, "field 'jobTitleTv'", PureRowTextView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJobTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.adminPostTv, "field 'adminPostTv' and method 'onAdminPostClick'");
    target.adminPostTv = Utils.castView(view, R.id.adminPostTv, "field 'adminPostTv'", PureRowTextView.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminPostClick();
      }
    });
    target.majorEt = Utils.findRequiredViewAsType(source, R.id.majorEt, "field 'majorEt'", EditText.class);
    target.proveTv = Utils.findRequiredViewAsType(source, R.id.proveTv, "field 'proveTv'", TextView.class);
    target.proveRv = Utils.findRequiredViewAsType(source, R.id.proveRv, "field 'proveRv'", RecyclerView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCardTv, "field 'idCardTv'", TextView.class);
    target.cardRv = Utils.findRequiredViewAsType(source, R.id.cardRv, "field 'cardRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reSelectTv, "field 'reSelectTv' and method 'onReSelectClick'");
    target.reSelectTv = Utils.castView(view, R.id.reSelectTv, "field 'reSelectTv'", TextView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBt, "field 'submitBt' and method 'onSubmitClick'");
    target.submitBt = Utils.castView(view, R.id.submitBt, "field 'submitBt'", Button.class);
    view2131297060 = view;
    // Submission goes through onSubmitClick, which validates the form before calling the
    // presenter.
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
    MembershipApply_DoctorFragment target = this.target;
    // target is cleared only once, so a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authLl = null;
    target.submitTimeTv = null;
    target.authTypeTv = null;
    target.hospitalTv = null;
    target.roomTv = null;
    target.jobTitleTv = null;
    target.adminPostTv = null;
    target.majorEt = null;
    target.proveTv = null;
    target.proveRv = null;
    target.idCardTv = null;
    target.cardRv = null;
    target.reSelectTv = null;
    target.submitBt = null;

    // Listeners are removed through the stored views because the fragment's own view fields were
    // already set to null above.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
  }
}

/*
 * Binds the membership screen's views to its fields and wires its two click handlers. The
 * constructor looks up each view by id in the given root, casts it, stores it on the target, and
 * routes clicks on the apply and verification views to onApplyClick and onCompleteAuthClick
 * through debouncing listeners. unbind undoes this by clearing every field and detaching both
 * listeners, and may be called only once.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.ExpProgressView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MembershipRightsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private MembershipRightsFragment target;

  /**
   * Kept so unbind can remove the click listener from the apply view.
   */
  private View view2131296326;

  /**
   * Kept so unbind can remove the click listener from the verification view.
   */
  private View view2131296456;

  @UiThread
  public MembershipRightsFragment_ViewBinding(final MembershipRightsFragment target,
      View source) {
    this.target = target;

    // The required lookups fail at bind time when the id is absent from the layout, rather than
    // leaving a null field.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.expView = Utils.findRequiredViewAsType(source, R.id.expView, "field 'expView'", ExpProgressView.class);
    target.extDescTv = Utils.findRequiredViewAsType(source, R.id.extDescTv, "field 'extDescTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bannerRv = Utils.findRequiredViewAsType(source, R.id.bannerRv, "field 'bannerRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.applyTv, "field 'applyTv' and method 'onApplyClick'");
    target.applyTv = Utils.castView(view, R.id.applyTv, "field 'applyTv'", TextView.class);
    view2131296326 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps do
    // not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.completeAuthTv, "field 'completeAuthTv' and method 'onCompleteAuthClick'");
    target.completeAuthTv = Utils.castView(view, R.id.completeAuthTv, "field 'completeAuthTv'", TextView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteAuthClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipRightsFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.statusTv = null;
    target.expView = null;
    target.extDescTv = null;
    target.recyclerView = null;
    target.bannerRv = null;
    target.applyTv = null;
    target.completeAuthTv = null;

    // Detaches the listeners so the views no longer reference the fragment after unbinding.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}

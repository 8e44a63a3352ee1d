/*
 * Attaches the fragment's annotated views and click handlers to a view tree, and later detaches
 * them. The constructor looks up five views into the fragment's fields and gives four views
 * listeners that forward to the fragment's methods. It keeps those four views so unbind can remove
 * their listeners. unbind clears the fragment fields and the listeners, and it can run only once
 * per binding.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  /**
   * Holds the rechargeTv view so unbind can detach its listener; the next three fields do the same
   * for seeAllTv, mallTv and ruleTv.
   */
  private View view2131296942;

  private View view2131297009;

  private View view2131296760;

  private View view2131296978;

  @UiThread
  public IntegralFragment_ViewBinding(IntegralFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in the message, when the view is missing from
    // source or has another type.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", TextView.class);
    target.totalIntegralTv = Utils.findRequiredViewAsType(source, R.id.totalIntegralTv, "field 'totalIntegralTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rechargeTv, "method 'onRechargeClick'");
    view2131296942 = view;
    // DebouncingOnClickListener drops clicks that come in a burst right after one it has accepted,
    // so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.seeAllTv, "method 'onSeeAllClick'");
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mallTv, "method 'onIntegralMallClick'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralMallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ruleTv, "method 'onRuleClick'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.integralTv = null;
    target.totalIntegralTv = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}

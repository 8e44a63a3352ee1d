/*
 * Butter Knife binding for IntegralFragment. The constructor looks up each bound field by id in
 * the inflated view and attaches a debouncing click listener that calls the matching click method.
 * It keeps those clicked views so unbind can detach them. unbind nulls the fragment's view fields
 * and listeners, and it may run only once per binding.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  /**
   * Kept only so unbind can remove the listener; the three fields below serve the same purpose for
   * their views.
   */
  private View rechargeView;

  private View seeAllView;

  private View mallView;

  private View ruleView;

  @UiThread
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", TextView.class);
    target.totalIntegralTv = Utils.findRequiredViewAsType(source, R.id.totalIntegralTv, "field 'totalIntegralTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rechargeTv, "method 'onRechargeClick'");
    rechargeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // the recharge screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.seeAllTv, "method 'onSeeAllClick'");
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mallTv, "method 'onIntegralMallClick'");
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralMallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ruleTv, "method 'onRuleClick'");
    ruleView = view;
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
    // target is the guard: after the first unbind it is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the fragment's references to views that belong to the discarded
    // layout.
    target.avatarIv = null;
    target.nameTv = null;
    target.integralTv = null;
    target.totalIntegralTv = null;
    target.recyclerView = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    seeAllView.setOnClickListener(null);
    seeAllView = null;
    mallView.setOnClickListener(null);
    mallView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}

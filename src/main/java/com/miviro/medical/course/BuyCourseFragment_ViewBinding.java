/*
 * Wires BuyCourseFragment's annotated view fields to views found in a layout, and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. A missing
 * view or a wrong type throws at that point, and the message names the field. unbind nulls all
 * seventeen fields so the fragment no longer holds the views, and it may run only once per
 * binding.
 */
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BuyCourseFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private BuyCourseFragment target;

  /**
   * Must run on the UI thread, with source being the inflated root that contains every id below.
   */
  @UiThread
  public BuyCourseFragment_ViewBinding(BuyCourseFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.buyCountTv = Utils.findRequiredViewAsType(source, R.id.buyCountTv, "field 'buyCountTv'", TextView.class);
    target.actualPriceTv = Utils.findRequiredViewAsType(source, R.id.actualPriceTv, "field 'actualPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.promotionTimeTv = Utils.findRequiredViewAsType(source, R.id.promotionTimeTv, "field 'promotionTimeTv'", TextView.class);
    target.wechatRb = Utils.findRequiredViewAsType(source, R.id.wechatRb, "field 'wechatRb'", RadioButton.class);
    // The layout id alipayRb maps to the field aliPayRb, which is cased differently. The message
    // string names the field, not the id.
    target.aliPayRb = Utils.findRequiredViewAsType(source, R.id.alipayRb, "field 'aliPayRb'", RadioButton.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.labelRv = Utils.findRequiredViewAsType(source, R.id.labelRv, "field 'labelRv'", RecyclerView.class);
    target.payNowBt = Utils.findRequiredViewAsType(source, R.id.payNowBt, "field 'payNowBt'", Button.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", PureRowTextView.class);
    target.integralEt = Utils.findRequiredViewAsType(source, R.id.integralEt, "field 'integralEt'", EditText.class);
    target.exchangeInfoTv = Utils.findRequiredViewAsType(source, R.id.exchangeInfoTv, "field 'exchangeInfoTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unitTv, "field 'unitTv'", TextView.class);
    target.vipTagView = Utils.findRequiredViewAsType(source, R.id.vipTagView, "field 'vipTagView'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseFragment target = this.target;
    // A second call throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding is marked spent while the local copy
    // finishes the work below.
    this.target = null;

    target.titleTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.buyCountTv = null;
    target.actualPriceTv = null;
    target.priceTv = null;
    target.promotionTimeTv = null;
    target.wechatRb = null;
    target.aliPayRb = null;
    target.totalTv = null;
    target.labelRv = null;
    target.payNowBt = null;
    target.integralTv = null;
    target.integralEt = null;
    target.exchangeInfoTv = null;
    target.unitTv = null;
    target.vipTagView = null;
  }
}

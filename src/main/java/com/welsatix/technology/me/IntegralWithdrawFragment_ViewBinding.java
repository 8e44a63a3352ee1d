/*
 * Connects the withdraw screen's views to IntegralWithdrawFragment and sends taps to its handlers.
 * The constructor finds each required view in the given root and assigns it to the fragment's
 * field. It also attaches a debouncing click listener to the bank row, the Alipay row, the
 * protocol text and the confirm button. unbind reverses this by nulling the fields and removing
 * the listeners. The constructor runs first, and unbind may run only once per instance.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.PureRowTextView;

public class IntegralWithdrawFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private IntegralWithdrawFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View bankTvView;

  private View alipayTvView;

  private View protocolTvView;

  private View sureBtView;

  @UiThread
  public IntegralWithdrawFragment_ViewBinding(final IntegralWithdrawFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.rmbTv = Utils.findRequiredViewAsType(source, R.id.rmbTv, "field 'rmbTv'", TextView.class);
    // The same lookup serves both the field and the click binding, so the view is fetched once and
    // then cast. A missing view fails here with this description in the error message.
    view = Utils.findRequiredView(source, R.id.bankTv, "field 'bankTv' and method 'onBankClick'");
    target.bankTv = Utils.castView(view, R.id.bankTv, "field 'bankTv'", PureRowTextView.class);
    bankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipayTv, "field 'alipayTv' and method 'onAlipayClick'");
    target.alipayTv = Utils.castView(view, R.id.alipayTv, "field 'alipayTv'", TextView.class);
    alipayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocolTv, "field 'protocolTv' and method 'onProtocolClick'");
    target.protocolTv = Utils.castView(view, R.id.protocolTv, "field 'protocolTv'", TextView.class);
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClick();
      }
    });
    // The confirm button has a click handler but no field on the fragment, so it is kept only in
    // this class, for unbind.
    view = Utils.findRequiredView(source, R.id.sureBt, "method 'onSureClick'");
    sureBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralWithdrawFragment target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.rmbTv = null;
    target.bankTv = null;
    target.alipayTv = null;
    target.checkbox = null;
    target.protocolTv = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    bankTvView.setOnClickListener(null);
    bankTvView = null;
    alipayTvView.setOnClickListener(null);
    alipayTvView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
    sureBtView.setOnClickListener(null);
    sureBtView = null;
  }
}

/*
 * Connects IntegralWithdrawFragment's fields and click handlers to the views of its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and casts
 * it to the field's type. For the four clickable ids it also keeps the view and installs a
 * DebouncingOnClickListener that forwards to the matching fragment method. unbind clears the
 * fragment fields and those listeners, and may run only once.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

public class IntegralWithdrawFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private IntegralWithdrawFragment target;

  private View bankTvView;

  private View alipayTvView;

  private View protocolTvView;

  private View sureBtView;

  @UiThread
  public IntegralWithdrawFragment_ViewBinding(final IntegralWithdrawFragment target, View source) {
    this.target = target;

    // Reused holder for views that need both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType throws, using the quoted description in its message, if the id is
    // missing from the layout. A layout change therefore fails at bind time rather than later with
    // a null field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.rmbTv = Utils.findRequiredViewAsType(source, R.id.rmbTv, "field 'rmbTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankTv, "field 'bankTv' and method 'onBankClick'");
    target.bankTv = Utils.castView(view, R.id.bankTv, "field 'bankTv'", PureRowTextView.class);
    bankTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // cannot open the bank card picker twice.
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
    // The sure button has a click handler but no field in the fragment, so only the view reference
    // is kept for later clearing.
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
    // Copied to a local before the field is nulled, so the clearing below can still reach the
    // fragment.
    IntegralWithdrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.rmbTv = null;
    target.bankTv = null;
    target.alipayTv = null;
    target.checkbox = null;
    target.protocolTv = null;

    // Removing each listener stops the anonymous listener classes from holding the fragment after
    // unbind.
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

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds IntegralRechargeFragment to the views of its inflated layout and sends taps on the sureTv
 * button to onSureClick. unbind reverses both.
 */
public class IntegralRechargeFragment_ViewBinding implements Unbinder {
  private IntegralRechargeFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the fragment's sureBt field has
   * been nulled.
   */
  private View view2131297072;

  @UiThread
  public IntegralRechargeFragment_ViewBinding(final IntegralRechargeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is missing or the
    // view has another type. The fragment then fails at bind time.
    target.aliPayRb = Utils.findRequiredViewAsType(source, R.id.alipayRb, "field 'aliPayRb'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // sureTv backs both a field and a click method, so it is found once as a View and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.sureTv, "field 'sureBt' and method 'onSureClick'");
    target.sureBt = Utils.castView(view, R.id.sureTv, "field 'sureBt'", Button.class);
    view2131297072 = view;
    // The debouncing listener drops taps that follow too quickly, so a fast double tap reaches
    // onSureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRechargeFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliPayRb = null;
    target.recyclerView = null;
    target.sureBt = null;
    target.radioGroup = null;

    view2131297072.setOnClickListener(null);
    view2131297072 = null;
  }
}

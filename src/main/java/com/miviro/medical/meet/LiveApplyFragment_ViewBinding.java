/*
 * Binds the fragment's views from a root view. Each annotated field gets its view by id, and the
 * two date rows get click listeners that call onStartClick and onEndClick. unbind clears those
 * fields and listeners so the fragment no longer holds the views.
 */
package com.miviro.medical.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

public class LiveApplyFragment_ViewBinding implements Unbinder {
  private LiveApplyFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these rows.
   */
  private View startDateView;
  private View endDateView;

  @UiThread
  public LiveApplyFragment_ViewBinding(final LiveApplyFragment target, View source) {
    this.target = target;

    View view;
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.compereEt = Utils.findRequiredViewAsType(source, R.id.compereEt, "field 'compereEt'", EditText.class);
    target.meetIntroEt = Utils.findRequiredViewAsType(source, R.id.meetIntroEt, "field 'meetIntroEt'", EditText.class);
    // Required lookup: if the id is absent from the layout, binding fails with an error that names
    // the field and method in this string.
    view = Utils.findRequiredView(source, R.id.startDateTv, "field 'startDateTv' and method 'onStartClick'");
    target.startDateTv = Utils.castView(view, R.id.startDateTv, "field 'startDateTv'", PureRowTextView.class);
    startDateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.endDateTv, "field 'endDateTv' and method 'onEndClick'");
    target.endDateTv = Utils.castView(view, R.id.endDateTv, "field 'endDateTv'", PureRowTextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submitBt, "field 'submitBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveApplyFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.compereEt = null;
    target.meetIntroEt = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.submitBt = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}

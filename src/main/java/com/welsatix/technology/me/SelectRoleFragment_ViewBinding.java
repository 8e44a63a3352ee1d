/*
 * Connects SelectRoleFragment's three tap handlers to rows in its layout, and disconnects them on
 * unbind. The constructor finds each required row by id, keeps that view in a field and gives it a
 * debouncing click listener that calls the fragment method. unbind first clears target and then
 * removes every listener and view reference it set.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class SelectRoleFragment_ViewBinding implements Unbinder {
  private SelectRoleFragment target;

  /**
   * Kept only so unbind can remove the listener from the studentCl row.
   */
  private View view2131297023;

  private View view2131296833;

  private View view2131296509;

  @UiThread
  public SelectRoleFragment_ViewBinding(final SelectRoleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.studentCl, "method 'onDoctorClick'");
    view2131297023 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous click has
    // finished its frame. A fast double tap therefore navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoctorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherCl, "method 'onMedicClick'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doctorCl, "method 'onOthersClick'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOthersClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}

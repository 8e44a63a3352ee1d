/*
 * Attaches click listeners for the role screen. The constructor finds the three rows by id and
 * sends each click to one handler on the fragment. Each row is kept in a field so unbind() can
 * detach its listener. No view is stored on the fragment, so unbinding only clears the listeners
 * and the target.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class SelectRoleFragment_ViewBinding implements Unbinder {
  private SelectRoleFragment target;

  /**
   * The row found for studentCl, kept only so its listener can be removed in unbind(); the next
   * two fields hold otherCl and doctorCl.
   */
  private View view2131297058;

  private View view2131296852;

  private View view2131296530;

  @UiThread
  public SelectRoleFragment_ViewBinding(final SelectRoleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.studentCl, "method 'onDoctorClick'");
    view2131297058 = view;
    // ButterKnife's debouncing listener passes one click, then ignores more clicks until a
    // runnable posted to the main thread enables them again. A fast double tap therefore opens
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoctorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherCl, "method 'onMedicClick'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doctorCl, "method 'onOthersClick'");
    view2131296530 = view;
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
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LightCourseFragment's tab layout and pager, and sends clicks on the search view to
 * onSearchClick.
 */
public class LightCourseFragment_ViewBinding implements Unbinder {
  private LightCourseFragment target;

  private View view2131297087;

  @UiThread
  public LightCourseFragment_ViewBinding(final LightCourseFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The search view has only a click method and no field, so it is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view2131297087 = view;
    // The debouncing listener lets only one of two rapid taps through to onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightCourseFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The listener holds target, so it is removed before the view is dropped.
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
  }
}

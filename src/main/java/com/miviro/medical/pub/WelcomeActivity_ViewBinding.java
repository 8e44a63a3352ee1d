// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WelcomeActivity's pager and enter view and routes taps on the enter view to enterMain;
 * unbind clears the fields and the listener.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * The enter view, kept so unbind can remove its click listener.
   */
  private View view2131296986;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root, which holds the layout once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.welcomePager, "field 'viewPager'", ViewPager.class);
    // Fetched as a plain View: enterView is declared as View, so no cast is needed, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.enterTv, "field 'enterView' and method 'enterMain'");
    target.enterView = view;
    view2131296986 = view;
    // The debouncing listener ignores a repeat tap that lands before the first has been handled,
    // so one double tap doesn't navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.enterView = null;

    // The listener is removed as well, since it refers to the activity.
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.interact;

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
 * Stores the pager and the tab strip in the fragment's fields and puts click listeners on four
 * buttons (classify, search, add, scan). Each listener calls the fragment's matching handler. Each
 * button view is kept in its own field so that unbind() can remove its listener later. unbind()
 * clears the target first, then the two view fields, then the four listeners, and a second call
 * throws.
 */
public class InteractFragment_ViewBinding implements Unbinder {
  private InteractFragment target;

  private View view2131297082;

  private View view2131297079;

  private View view2131297080;

  private View view2131297078;

  @UiThread
  public InteractFragment_ViewBinding(final InteractFragment target, View source) {
    this.target = target;

    // Reused for each button. The field after each lookup keeps that button after this variable
    // moves on to the next one.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Only presence is checked, with no type cast, because the view only needs a click listener.
    view = Utils.findRequiredView(source, R.id.classifyBt, "method 'onChannelClick'");
    view2131297082 = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap
    // doesn't call onChannelClick twice. The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBt, "method 'onSearchClick'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBt, "method 'onAddClick'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanBt, "method 'onScanClick'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // Removing each listener drops the anonymous class's hold on the captured fragment, so a
    // button view that lives longer than the fragment doesn't keep the fragment alive.
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}

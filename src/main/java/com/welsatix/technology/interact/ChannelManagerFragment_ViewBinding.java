/*
 * Connects ChannelManagerFragment's three view fields to the views in its inflated layout, and
 * routes clicks on the edit text view to onEditClick through a debouncing listener. Each lookup is
 * a required lookup, so a missing id or wrong view type fails at construction. unbind clears the
 * fields and the listener, and it may run only once.
 */
package com.welsatix.technology.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class ChannelManagerFragment_ViewBinding implements Unbinder {
  private ChannelManagerFragment target;

  /**
   * Keeps the clicked view so that unbind can detach its listener after the fragment's field has
   * been cleared.
   */
  private View view2131296524;

  @UiThread
  public ChannelManagerFragment_ViewBinding(final ChannelManagerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editTv, "field 'editTv' and method 'onEditClick'");
    target.editTv = Utils.castView(view, R.id.editTv, "field 'editTv'", TextView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.navRv = Utils.findRequiredViewAsType(source, R.id.navRv, "field 'navRv'", RecyclerView.class);
    target.channelRv = Utils.findRequiredViewAsType(source, R.id.channelRv, "field 'channelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelManagerFragment target = this.target;
    // Binding is one-shot: a second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.navRv = null;
    target.channelRv = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}

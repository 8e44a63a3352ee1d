/*
 * Binds ChannelManagerFragment's edit text view and its two grids from the inflated layout, and
 * sends clicks on the edit view to onEditClick through a debouncing listener. unbind clears the
 * fields and the listener.
 */
package com.miviro.medical.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class ChannelManagerFragment_ViewBinding implements Unbinder {
  private ChannelManagerFragment target;

  private View editView;

  @UiThread
  public ChannelManagerFragment_ViewBinding(final ChannelManagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string is used
    // in that error.
    view = Utils.findRequiredView(source, R.id.editTv, "field 'editTv' and method 'onEditClick'");
    target.editTv = Utils.castView(view, R.id.editTv, "field 'editTv'", TextView.class);
    // The view is kept so that unbind can detach its click listener.
    editView = view;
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
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.navRv = null;
    target.channelRv = null;

    // Removing the listener stops the view from calling back into the fragment.
    editView.setOnClickListener(null);
    editView = null;
  }
}

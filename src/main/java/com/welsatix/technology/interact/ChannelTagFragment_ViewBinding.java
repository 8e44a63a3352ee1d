/*
 * Connects ChannelTagFragment's fixed grid, counter text and custom grid fields to views in its
 * inflated layout. Each lookup is required and typed, so a missing id or wrong view type fails
 * when this binding is built. unbind nulls the three fields, and it may be called only once.
 */
package com.welsatix.technology.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class ChannelTagFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChannelTagFragment target;

  @UiThread
  public ChannelTagFragment_ViewBinding(ChannelTagFragment target, View source) {
    this.target = target;

    target.fixedRv = Utils.findRequiredViewAsType(source, R.id.fixedRv, "field 'fixedRv'", RecyclerView.class);
    target.customChannelTv = Utils.findRequiredViewAsType(source, R.id.customChannelTv, "field 'customChannelTv'", TextView.class);
    target.customChannelRv = Utils.findRequiredViewAsType(source, R.id.customChannelRv, "field 'customChannelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelTagFragment target = this.target;
    // A repeated unbind throws instead of quietly nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixedRv = null;
    target.customChannelTv = null;
    target.customChannelRv = null;
  }
}

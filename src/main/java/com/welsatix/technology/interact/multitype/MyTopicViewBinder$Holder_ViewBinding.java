/*
 * Connects MyTopicViewBinder.Holder's seven view fields to an inflated row and routes clicks on
 * moreIv to Holder.onMoreClick. The constructor looks up and casts each view, then attaches a
 * debouncing click listener to moreIv. unbind nulls the fields and detaches that listener, so
 * neither object keeps a reference to the other after release. unbind may run only once per
 * instance.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class MyTopicViewBinder$Holder_ViewBinding implements Unbinder {
  private MyTopicViewBinder.Holder target;

  /**
   * Holds the moreIv view so unbind can remove its click listener after target's fields are
   * cleared.
   */
  private View view2131296805;

  @UiThread
  public MyTopicViewBinder$Holder_ViewBinding(final MyTopicViewBinder.Holder target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.readTv, "field 'readTv'", TextView.class);
    // Found untyped first because the same view needs both the typed field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'onMoreClick'");
    target.moreIv = Utils.castView(view, R.id.moreIv, "field 'moreIv'", ImageView.class);
    view2131296805 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables it, so a quick double tap calls onMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicViewBinder.Holder target = this.target;
    // Fails on a second call, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.iv = null;
    target.collectTv = null;
    target.commentTv = null;
    target.readTv = null;
    target.moreIv = null;

    // Detaching the listener drops its reference to the captured final target.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}

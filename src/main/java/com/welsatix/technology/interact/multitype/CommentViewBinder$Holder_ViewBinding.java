/*
 * Fills a CommentViewBinder.Holder's view fields by id from its item view and sends debounced
 * praise taps to onPraiseClick. unbind reverses this by clearing the fields and the click
 * listener, and it may run only once per binding.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CommentViewBinder$Holder_ViewBinding implements Unbinder {
  private CommentViewBinder.Holder target;

  private View praiseView;

  @UiThread
  public CommentViewBinder$Holder_ViewBinding(CommentViewBinder.Holder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception when the id is missing from the layout or the view
    // has a different type.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.triangleView = Utils.findRequiredView(source, R.id.triangleView, "field 'triangleView'");
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.praiseTv, "field 'praiseTv' and method 'onPraiseClick'");
    target.praiseTv = Utils.castView(view, R.id.praiseTv, "field 'praiseTv'", TextView.class);
    // Kept here so unbind can still detach the listener after it clears the holder's field.
    praiseView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewBinder.Holder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.triangleView = null;
    target.commentTv = null;
    target.praiseTv = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}

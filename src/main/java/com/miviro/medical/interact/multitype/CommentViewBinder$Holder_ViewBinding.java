/*
 * Wires a CommentViewBinder.Holder to its item view. The constructor looks up each required child
 * by id, casts it to the field's type and stores it on the holder. It also attaches a debounced
 * click listener on praiseTv that calls onPraiseClick. unbind reverses this by clearing the
 * holder's fields and the listener; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CommentViewBinder$Holder_ViewBinding implements Unbinder {
  private CommentViewBinder.Holder target;

  /**
   * Kept so unbind can remove the praise click listener from the same view.
   */
  private View view;

  @UiThread
  public CommentViewBinder$Holder_ViewBinding(final CommentViewBinder.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.triangleView = Utils.findRequiredView(source, R.id.triangleView, "field 'triangleView'");
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    // One lookup serves both the field and the click method, so the stored view is the one that
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.praiseTv, "field 'praiseTv' and method 'onPraiseClick'");
    target.praiseTv = Utils.castView(view, R.id.praiseTv, "field 'praiseTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method mark the binding as cleared and
    // still clear the holder's references.
    CommentViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.triangleView = null;
    target.commentTv = null;
    target.praiseTv = null;

    view.setOnClickListener(null);
    view = null;
  }
}

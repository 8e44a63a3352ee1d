/*
 * Binds the Holder's eight view fields from an inflated row and releases them again. The
 * constructor looks up each id in source and casts the view to the field's type. unbind nulls the
 * same fields, so the holder stops referencing the views. Call the constructor once per instance
 * and unbind at most once.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class InteractNewsImageBinder$Holder_ViewBinding implements Unbinder {
  private InteractNewsImageBinder.Holder target;

  @UiThread
  public InteractNewsImageBinder$Holder_ViewBinding(InteractNewsImageBinder.Holder target,
      View source) {
    // Kept only so unbind can reach the holder; a null here marks the binding as released.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent from source
    // or the view has another type. A layout missing any of these ids therefore fails at bind time
    // rather than on first use.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.readTv, "field 'readTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractNewsImageBinder.Holder target = this.target;
    // A second unbind throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.iv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.collectTv = null;
    target.commentTv = null;
    target.readTv = null;
  }
}

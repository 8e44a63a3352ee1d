/*
 * Connects the eight view fields of TopicItemViewBinder.Holder to the matching child views of an
 * inflated row and releases them again. The constructor fills each field by id with a type-checked
 * lookup, and unbind sets the fields back to null.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class TopicItemViewBinder$Holder_ViewBinding implements Unbinder {
  private TopicItemViewBinder.Holder target;

  /**
   * A missing id, or a view of another type, makes the lookup throw with the field named in the
   * message, so the layout and the holder must stay in step.
   */
  @UiThread
  public TopicItemViewBinder$Holder_ViewBinding(TopicItemViewBinder.Holder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.readTv, "field 'readTv'", TextView.class);
  }

  /**
   * Only the first call succeeds. target is nulled before the fields, so a repeated call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicItemViewBinder.Holder target = this.target;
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

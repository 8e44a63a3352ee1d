/*
 * Binds the seven view fields of MyTopicViewBinder.Holder to a row's child views and routes clicks
 * on moreIv to the holder's onMoreClick. unbind reverses both steps: it nulls the fields and
 * detaches the click listener it installed.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class MyTopicViewBinder$Holder_ViewBinding implements Unbinder {
  private MyTopicViewBinder.Holder target;

  /**
   * Keeps the moreIv view so unbind can still remove its listener after the target's fields are
   * nulled.
   */
  private View view2131296818;

  @UiThread
  public MyTopicViewBinder$Holder_ViewBinding(final MyTopicViewBinder.Holder target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.readTv, "field 'readTv'", TextView.class);
    // The view is fetched untyped because it serves as both the field value and the click target.
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'onMoreClick'");
    target.moreIv = Utils.castView(view, R.id.moreIv, "field 'moreIv'", ImageView.class);
    view2131296818 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  /**
   * Only the first call succeeds, because target is cleared before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTopicViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.iv = null;
    target.collectTv = null;
    target.commentTv = null;
    target.readTv = null;
    target.moreIv = null;

    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}

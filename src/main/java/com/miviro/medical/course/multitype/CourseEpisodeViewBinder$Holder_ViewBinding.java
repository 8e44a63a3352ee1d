/*
 * Binds the episode row's views into a CourseEpisodeViewBinder.Holder and clears them again. The
 * constructor looks up each view by id in source and stores it on the target. unbind nulls those
 * same fields so the holder no longer refers to the views.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class CourseEpisodeViewBinder$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null once unbind has run.
   */
  private CourseEpisodeViewBinder.Holder target;

  @UiThread
  public CourseEpisodeViewBinder$Holder_ViewBinding(CourseEpisodeViewBinder.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source, and
    // names the quoted field in the message.
    target.ovalIv = Utils.findRequiredViewAsType(source, R.id.ovalIv, "field 'ovalIv'", ImageView.class);
    target.episodeTv = Utils.findRequiredViewAsType(source, R.id.episodeTv, "field 'episodeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEpisodeViewBinder.Holder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ovalIv = null;
    target.episodeTv = null;
    target.titleTv = null;
    target.statusTv = null;
    target.timeTv = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}

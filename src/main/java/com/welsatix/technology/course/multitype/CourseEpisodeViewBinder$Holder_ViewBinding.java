/*
 * Fills the view fields of CourseEpisodeViewBinder.Holder from its item layout and clears them
 * again. ButterKnife.bind, called in the Holder constructor, creates it with the holder and its
 * item view. Each lookup throws if the id is missing or the view has the wrong type, and the field
 * name appears in the message.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class CourseEpisodeViewBinder$Holder_ViewBinding implements Unbinder {
  private CourseEpisodeViewBinder.Holder target;

  @UiThread
  public CourseEpisodeViewBinder$Holder_ViewBinding(CourseEpisodeViewBinder.Holder target,
      View source) {
    this.target = target;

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
    // A second unbind fails here, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the holder.
    target.ovalIv = null;
    target.episodeTv = null;
    target.titleTv = null;
    target.statusTv = null;
    target.timeTv = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the five view fields of MyCourseViewBinder.Holder during the ButterKnife.bind call in the
 * holder's constructor, before the row's click listener is installed.
 */
public class MyCourseViewBinder$Holder_ViewBinding implements Unbinder {
  private MyCourseViewBinder.Holder target;

  @UiThread
  public MyCourseViewBinder$Holder_ViewBinding(MyCourseViewBinder.Holder target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.lecturerTv = Utils.findRequiredViewAsType(source, R.id.lecturerTv, "field 'lecturerTv'", TextView.class);
    // progressBar must be a ProgressBar and the other views must have the types shown; a wrong
    // type or a missing id makes the lookup throw with the quoted field name.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseViewBinder.Holder target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException;
    // otherwise the fields are then reset to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.titleTv = null;
    target.lecturerTv = null;
    target.progressBar = null;
    target.progressTv = null;
  }
}

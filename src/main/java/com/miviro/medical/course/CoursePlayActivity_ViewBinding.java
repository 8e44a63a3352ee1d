// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.miviro.medical.widget.MyVideoPlayer;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the player, the pager and the tab layout of CoursePlayActivity. There are no click
 * handlers, so unbind only has to clear the fields.
 */
public class CoursePlayActivity_ViewBinding implements Unbinder {
  private CoursePlayActivity target;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // The one-argument form binds against the activity's decor view, so the lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MyVideoPlayer.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}

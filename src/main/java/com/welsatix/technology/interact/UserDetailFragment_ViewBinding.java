/*
 * Binds a user detail fragment's layout views to its fields, attaches debouncing click handlers to
 * the fans, followed and follow texts, and releases all of it in unbind. This object keeps its own
 * references to the three clickable views, so their listeners can still be removed after the
 * target's fields are nulled. The constructor is marked for the UI thread, and unbind throws if it
 * is called a second time.
 */
package com.welsatix.technology.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserDetailFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are already released.
   */
  private UserDetailFragment target;

  private View fansTvView;

  private View followedTvView;

  private View followTvView;

  @UiThread
  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the layout must
    // match these fields.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    View view;
    // The description names both the field and the handler, so an error for a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.fansTv, "field 'fansTv' and method 'onFansTv'");
    target.fansTv = Utils.castView(view, R.id.fansTv, "field 'fansTv'", TextView.class);
    fansTvView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.followedTv, "field 'followedTv' and method 'onFollowedClick'");
    target.followedTv = Utils.castView(view, R.id.followedTv, "field 'followedTv'", TextView.class);
    followedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onFollowClick'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.roomTv, "field 'roomTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.fansTv = null;
    target.followedTv = null;
    target.followTv = null;
    target.roomTv = null;
    target.descTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners are removed through the stored views, because target.fansTv and the other
    // fields were already set to null above.
    fansTvView.setOnClickListener(null);
    fansTvView = null;
    followedTvView.setOnClickListener(null);
    followedTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
  }
}

/*
 * Connects a UserDetailFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's field, and wires the fans, followed and follow texts to their click
 * handlers. unbind clears the fragment's fields and then detaches those three listeners, using
 * references the binding keeps for that purpose. Construct it on the UI thread once the layout
 * exists, and call unbind only once.
 */
package com.miviro.medical.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserDetailFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then treats a null here as bindings already cleared.
   */
  private UserDetailFragment target;

  private View fansTvView;

  private View followedTvView;

  private View followTvView;

  @UiThread
  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handlers use a single typed lookup. The description string is what gets
    // reported if the id is missing or the type does not match.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansTv, "field 'fansTv' and method 'onFansTv'");
    target.fansTv = Utils.castView(view, R.id.fansTv, "field 'fansTv'", TextView.class);
    fansTvView = view;
    // Debouncing drops a repeat tap that arrives before the previous one has been dispatched, so
    // onFansTv runs once for a fast double tap.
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
    // Guards against a second unbind, since the fields and listener references are already gone by
    // then.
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

    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // fragment.
    fansTvView.setOnClickListener(null);
    fansTvView = null;
    followedTvView.setOnClickListener(null);
    followedTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
  }
}

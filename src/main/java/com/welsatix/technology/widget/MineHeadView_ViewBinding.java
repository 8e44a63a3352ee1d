/*
 * Connects MineHeadView's annotated fields and click methods to the views in its inflated layout,
 * and undoes this in unbind. For each id the constructor calls Utils.findRequiredView, casts the
 * result to the field's type, and keeps each clickable view so its listener can be removed later.
 * Clicks go through DebouncingOnClickListener, which drops a repeat click that arrives before the
 * next frame. Several ids share a handler: nameTv, mailTv and nameBg call onPersonInfoClick,
 * fansTxt and fansTv call onFansClick, and followedTxt and followedTv call onFollowClick. unbind
 * may run only once.
 */
package com.welsatix.technology.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MineHeadView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as the sign that unbinding
   * already happened.
   */
  private MineHeadView target;

  /**
   * These clickable views are kept only so unbind can detach their listeners. nameBgView has no
   * matching field on the target.
   */
  private View avatarIvView;
  private View nameTvView;
  private View loginTvView;
  private View mailTvView;
  private View authorizeAccountTvView;
  private View fansTxtView;
  private View fansTvView;
  private View followedTxtView;
  private View followedTvView;
  private View registerTvView;
  private View nameBgView;

  @UiThread
  public MineHeadView_ViewBinding(MineHeadView target) {
    // Uses the view itself as the search root, because MineHeadView inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public MineHeadView_ViewBinding(final MineHeadView target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing or the cast to
    // the field type fails.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onAvatarClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onPersonInfoClick'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onLoginCLick'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailTv, "field 'mailTv' and method 'onPersonInfoClick'");
    target.mailTv = Utils.castView(view, R.id.mailTv, "field 'mailTv'", TextView.class);
    mailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.authorizeAccountTv, "field 'authorizeAccountTv' and method 'onResetClick'");
    target.authorizeAccountTv = Utils.castView(view, R.id.authorizeAccountTv, "field 'authorizeAccountTv'", TextView.class);
    authorizeAccountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    // line and lineTv get no click handler, so they are assigned directly and no extra reference
    // is kept.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.fansTxt, "field 'fansTxt' and method 'onFansClick'");
    target.fansTxt = Utils.castView(view, R.id.fansTxt, "field 'fansTxt'", TextView.class);
    fansTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fansTv, "field 'fansTv' and method 'onFansClick'");
    target.fansTv = Utils.castView(view, R.id.fansTv, "field 'fansTv'", TextView.class);
    fansTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followedTxt, "field 'followedTxt' and method 'onFollowClick'");
    target.followedTxt = Utils.castView(view, R.id.followedTxt, "field 'followedTxt'", TextView.class);
    followedTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followedTv, "field 'followedTv' and method 'onFollowClick'");
    target.followedTv = Utils.castView(view, R.id.followedTv, "field 'followedTv'", TextView.class);
    followedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    target.lineTv = Utils.findRequiredView(source, R.id.lineTv, "field 'lineTv'");
    view = Utils.findRequiredView(source, R.id.registerTv, "field 'registerTv' and method 'onRegister'");
    target.registerTv = Utils.castView(view, R.id.registerTv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    // authorizeTv is display-only, so one call does both the lookup and the cast, and the view is
    // not kept.
    target.authorizeTv = Utils.findRequiredViewAsType(source, R.id.authorizeTv, "field 'authorizeTv'", TextView.class);
    // nameBg has no field on the target. It is looked up only to attach the person-info click.
    view = Utils.findRequiredView(source, R.id.nameBg, "method 'onPersonInfoClick'");
    nameBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the check above.
    this.target = null;

    // Drops the target's references to the bound views.
    target.avatarIv = null;
    target.nameTv = null;
    target.loginTv = null;
    target.mailTv = null;
    target.authorizeAccountTv = null;
    target.line = null;
    target.fansTxt = null;
    target.fansTv = null;
    target.followedTxt = null;
    target.followedTv = null;
    target.lineTv = null;
    target.registerTv = null;
    target.authorizeTv = null;

    // Detaching each listener releases the anonymous listener, which holds a reference to the
    // target.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    mailTvView.setOnClickListener(null);
    mailTvView = null;
    authorizeAccountTvView.setOnClickListener(null);
    authorizeAccountTvView = null;
    fansTxtView.setOnClickListener(null);
    fansTxtView = null;
    fansTvView.setOnClickListener(null);
    fansTvView = null;
    followedTxtView.setOnClickListener(null);
    followedTxtView = null;
    followedTvView.setOnClickListener(null);
    followedTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    nameBgView.setOnClickListener(null);
    nameBgView = null;
  }
}

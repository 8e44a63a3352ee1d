/*
 * Connects MineHeadView's annotated fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks up each id in the source view, stores the view on
 * the target and, for clickable ids, installs a debouncing listener that calls the matching
 * method. A missing id or wrong view type fails with a message naming the field or method. The
 * binding keeps its own references to every clicked view so that unbind can still remove their
 * listeners after the target's fields are cleared.
 */
package com.miviro.medical.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MineHeadView_ViewBinding implements Unbinder {
  private MineHeadView target;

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
    // The view itself is the source, so lookups search MineHeadView's own subtree, which its
    // constructor inflated before binding.
    this(target, target);
  }

  @UiThread
  public MineHeadView_ViewBinding(MineHeadView target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is absent or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onAvatarClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    avatarIvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap runs onAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // nameTv and mailTv both route to onPersonInfoClick, as does nameBg further down.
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
    // line, lineTv and authorizeTv get no listeners, so they are only assigned to fields.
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
    target.authorizeTv = Utils.findRequiredViewAsType(source, R.id.authorizeTv, "field 'authorizeTv'", TextView.class);
    // nameBg has no field on the target; it is bound only for its click and is reachable
    // afterwards only through nameBgView.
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
    // Only one unbind is allowed: the target reference is cleared first, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned; nameBg has no field, so only its listener is
    // removed below.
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

    // Listeners are removed through the saved view references, because the target's fields are
    // already null at this point.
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

/*
 * Connects PersonInfoFragment's six annotated fields to views in the inflated layout, routes their
 * clicks to its handler methods, and undoes all of this on unbind. The constructor handles each
 * view in the same three steps: find it by id, cast it and assign it to the fragment field, then
 * attach a debouncing listener that calls the matching onXClick method. unbind may run only once;
 * it clears the fragment fields and detaches every listener.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonInfoFragment target;

  /**
   * Kept apart from the fragment fields so unbind can still remove the listeners after those
   * fields are cleared.
   */
  private View avatarIvView;
  private View nicknameTvView;
  private View roomTvView;
  private View introduceTvView;
  private View sexTvView;
  private View areaTvView;

  @UiThread
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the message names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onAvatarClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    avatarIvView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the last one it handled,
    // so a quick double tap opens one editor or sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nicknameTv, "field 'nickNameTv' and method 'onNicknameClick'");
    target.nickNameTv = Utils.castView(view, R.id.nicknameTv, "field 'nickNameTv'", PureRowTextView.class);
    nicknameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNicknameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.roomTv, "field 'roomTv' and method 'onRoomClick'");
    target.roomTv = Utils.castView(view, R.id.roomTv, "field 'roomTv'", PureRowTextView.class);
    roomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.introduceTv, "field 'introduceTv' and method 'onIntroduceClick'");
    target.introduceTv = Utils.castView(view, R.id.introduceTv, "field 'introduceTv'", PureRowTextView.class);
    introduceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sexTv, "field 'sexTv' and method 'onSexClick'");
    target.sexTv = Utils.castView(view, R.id.sexTv, "field 'sexTv'", PureRowTextView.class);
    sexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'onAreaClick'");
    target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", PureRowTextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFragment target = this.target;
    // Fails loudly on a second call instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the check above.
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;
    target.roomTv = null;
    target.introduceTv = null;
    target.sexTv = null;
    target.areaTv = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes, which capture target.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    nicknameTvView.setOnClickListener(null);
    nicknameTvView = null;
    roomTvView.setOnClickListener(null);
    roomTvView = null;
    introduceTvView.setOnClickListener(null);
    introduceTvView = null;
    sexTvView.setOnClickListener(null);
    sexTvView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
  }
}

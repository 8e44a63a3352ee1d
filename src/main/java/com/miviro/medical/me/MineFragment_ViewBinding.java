/*
 * Connects MineFragment to its layout. The constructor looks up each view by id in the given root,
 * stores the ones the fragment keeps as fields, and wires the clickable ones to the fragment's
 * click methods. The clickable views are also kept here so unbind can detach their listeners and
 * drop every reference, letting the fragment and its views be released. Binding needs the layout
 * to exist already, and unbind may run only once; a second call throws.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.miviro.medical.widget.MineHeadView;
import com.miviro.medical.widget.PureRowTextView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value afterwards marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listener that the constructor set on each clicked view.
   */
  private View courseView;
  private View membershipView;
  private View topicView;
  private View collectView;
  private View msgView;
  private View settingView;
  private View integralView;
  private View dealRecordView;
  private View inviteView;
  private View questionView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mineHeadView = Utils.findRequiredViewAsType(source, R.id.mineContainer, "field 'mineHeadView'", MineHeadView.class);
    target.dotIv = Utils.findRequiredViewAsType(source, R.id.dotIv, "field 'dotIv'", ImageView.class);
    View view;
    // courseTv is both a field and a click target, so one lookup supplies the field and the
    // listener; the same holds for rightsTv below.
    view = Utils.findRequiredView(source, R.id.courseTv, "field 'courseTv' and method 'onCourseClick'");
    target.courseTv = Utils.castView(view, R.id.courseTv, "field 'courseTv'", TextView.class);
    courseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.membershipRightTv, "field 'rightsTv' and method 'onMembershipClick'");
    target.rightsTv = Utils.castView(view, R.id.membershipRightTv, "field 'rightsTv'", PureRowTextView.class);
    membershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMembershipClick();
      }
    });
    // From here on the views serve only as click targets and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.topicTv, "method 'onTopicClick'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collectTv, "method 'onCollectClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.msgIv, "method 'onMsgClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingIv, "method 'onSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.integralTv, "method 'onIntegralClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dealRecordTv, "method 'onDealRecord'");
    dealRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDealRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteTv, "method 'onInviteClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionTv, "method 'onQuestionClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind; the target is read into a local and cleared before any view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views the fragment holds as fields are cleared on it.
    target.mineHeadView = null;
    target.dotIv = null;
    target.courseTv = null;
    target.rightsTv = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // released fragment.
    courseView.setOnClickListener(null);
    courseView = null;
    membershipView.setOnClickListener(null);
    membershipView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    dealRecordView.setOnClickListener(null);
    dealRecordView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}

/*
 * Connects the publish-topic layout to PublishTopicFragment. The constructor looks up each
 * required view by id, stores it in the fragment's field and attaches a click listener that
 * forwards to the matching @OnClick handler; unbind undoes both. Views with handlers are also kept
 * here so their listeners can be removed later, and the publish button is kept only for that,
 * since the fragment has no field for it. Construction needs the inflated layout, and unbind may
 * run only once.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class PublishTopicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a second unbind finds it null and throws.
   */
  private PublishTopicFragment target;

  /**
   * Views whose click listeners unbind must detach.
   */
  private View channelTvView;
  private View contentTvView;
  private View coverIvView;
  private View deleteCoverIvView;
  private View switchTvView;
  private View publishBtView;

  @UiThread
  public PublishTopicFragment_ViewBinding(final PublishTopicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id breaks at binding time rather than on first use.
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.channelTv, "field 'channelTv' and method 'onChannelClick'");
    target.channelTv = Utils.castView(view, R.id.channelTv, "field 'channelTv'", TextView.class);
    channelTvView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTv, "field 'contentTv' and method 'onContentClick'");
    target.contentTv = Utils.castView(view, R.id.contentTv, "field 'contentTv'", TextView.class);
    contentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coverIv, "field 'coverIv' and method 'onCoverClick'");
    target.coverIv = Utils.castView(view, R.id.coverIv, "field 'coverIv'", ImageView.class);
    coverIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteCoverIv, "field 'deleteCoverIv' and method 'onCoverDeleteClick'");
    target.deleteCoverIv = Utils.castView(view, R.id.deleteCoverIv, "field 'deleteCoverIv'", ImageView.class);
    deleteCoverIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverDeleteClick();
      }
    });
    target.imgCountTv = Utils.findRequiredViewAsType(source, R.id.imgCountTv, "field 'imgCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchTv, "field 'switchTv' and method 'onSwitchClick'");
    target.switchTv = Utils.castView(view, R.id.switchTv, "field 'switchTv'", TextView.class);
    switchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    // The publish button only gets a listener; it is stored here just so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.publishBt, "method 'onPublishClick'");
    publishBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any repeated call fail with
    // IllegalStateException.
    PublishTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.channelTv = null;
    target.contentTv = null;
    target.coverIv = null;
    target.deleteCoverIv = null;
    target.imgCountTv = null;
    target.switchTv = null;

    // Removing the listeners stops the views from holding the fragment through these anonymous
    // classes.
    channelTvView.setOnClickListener(null);
    channelTvView = null;
    contentTvView.setOnClickListener(null);
    contentTvView = null;
    coverIvView.setOnClickListener(null);
    coverIvView = null;
    deleteCoverIvView.setOnClickListener(null);
    deleteCoverIvView = null;
    switchTvView.setOnClickListener(null);
    switchTvView = null;
    publishBtView.setOnClickListener(null);
    publishBtView = null;
  }
}

/*
 * Video player built on JzvdStd. When inflated from XML it hides the retry, back and battery/time
 * overlays. It offers a live mode that hides the progress, time and fullscreen controls. It
 * reports start-button clicks and playback completion to an OnPlayStatusListener, or, when none is
 * set, posts an RxBus event on completion.
 */
package com.miviro.medical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.utils.RxBus;

public class MyVideoPlayer extends JzvdStd {

  public OnPlayStatusListener listener;

  public MyVideoPlayer(Context context) {
    super(context);
  }

  /**
   * The overlays are hidden only in this XML constructor; the single-argument constructor leaves
   * them as JzvdStd sets them.
   */
  public MyVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (mRetryLayout != null) {
      mRetryLayout.setVisibility(GONE);
    }
    if (backButton != null) {
      backButton.setVisibility(View.GONE);
    }
    if (batteryTimeLayout != null) {
      batteryTimeLayout.setVisibility(View.GONE);
    }
  }

  public void liveMode() {
    // Any exception, such as a control that is null, stops the remaining hides without a report.
    try {
      progressBar.setVisibility(GONE);
      currentTimeTextView.setVisibility(GONE);
      totalTimeTextView.setVisibility(GONE);
      fullscreenButton.setVisibility(GONE);
    } catch (Exception e) {}
  }

  @Override
  public void onClick(View v) {
    // The listener is told before the data-source check, so onVideoStart fires even when the click
    // is then refused.
    if (v.getId() == R.id.start && listener != null) {
      listener.onVideoStart();
    }
    // Without a data source every click shows the loading toast and JzvdStd's own click handling
    // is skipped.
    if (jzDataSource == null) {
      ToastUtils.showShort(R.string.toast_video_loading);
      return;
    }
    super.onClick(v);
  }

  @Override
  public void onAutoCompletion() {
    // Exactly one of the two is notified, the listener or the RxBus "finish_video" event, and then
    // the base completion runs.
    if (listener != null)
      listener.onVideoEnd();
    else
      RxBus.singleton().post("finish_video");
    super.onAutoCompletion();
  }

  public void setPlayStatusListener(OnPlayStatusListener listener) {
    this.listener = listener;
  }

  public interface OnPlayStatusListener {
    void onVideoStart();

    void onVideoEnd();
  }
}

/*
 * A JzvdStd video player with a trimmed interface. The XML constructor hides the retry, back and
 * battery-time views, and liveMode hides the progress bar, time labels and fullscreen button. A
 * start click notifies an OnPlayStatusListener, and every click is rejected with a toast until a
 * data source exists. When playback completes, the listener is told, or "finish_video" is posted
 * on RxBus if no listener is set.
 */
package com.welsatix.technology.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.welsatix.technology.R;
import com.welsatix.technology.utils.RxBus;
import com.miviro.base.utils.ToastUtils;

public class MyVideoPlayer extends JzvdStd {
    public MyVideoPlayer(Context context) {
        super(context);
    }
    public OnPlayStatusListener listener;
    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each view is hidden only when it exists, so a missing view in the layout does not throw.
        if(mRetryLayout  != null) mRetryLayout.setVisibility(GONE);
        if(backButton != null) backButton.setVisibility(GONE);
        if(batteryTimeLayout != null) batteryTimeLayout.setVisibility(GONE);
    }

    public void liveMode() {
        try {
            progressBar.setVisibility(GONE);
            currentTimeTextView.setVisibility(GONE);
            totalTimeTextView.setVisibility(GONE);
            fullscreenButton.setVisibility(GONE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

        // The start notification fires before the data-source check, so the listener hears about
        // the start even when the click is then rejected.
        if (v.getId() == R.id.start) {
            if(listener != null) listener.onVideoStart();
        }

        if (jzDataSource == null) {
            ToastUtils.showShort(R.string.toast_video_loading);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onAutoCompletion() {
        // The RxBus post is a fallback that runs only when no listener is set. The superclass
        // completion handling runs in both cases.
        if(listener != null) listener.onVideoEnd(); else RxBus.singleton().post("finish_video");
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

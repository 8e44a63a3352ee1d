package com.miviro.medical.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.miviro.base.BaseActivity;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.pub.presenter.VerifyCodePresenter;

/**
 * The "get code" button next to a phone field: send() asks the server for an SMS code, and after it
 * went out the button stays disabled while it counts down COUNT_DOWN seconds.
 */
public class VerifyView extends AppCompatTextView implements VerifyCodePresenter.View {

    private static final int COUNT_DOWN = 60;

    private VerifyCodePresenter presenter;
    private CountDownTimer timer;

    public VerifyView(Context context) {
        this(context, null);
    }

    public VerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.verify_get_code);
        }
    }

    /**
     * @param phone the number the code goes to
     * @param flag  what the code is for, one of {@link VerifyCodePresenter.FLAG}
     */
    public void send(String phone, String flag) {
        // A running countdown blocks another send.
        if (timer != null) {
            return;
        }
        if (presenter == null) {
            // Made on first send; findActivity throws if the view is not inside a BaseActivity.
            presenter = new VerifyCodePresenter(this, findActivity());
        }
        presenter.send(phone, flag);
    }

    /**
     * The presenter shows its progress on the hosting activity.
     */
    private BaseActivity findActivity() {
        Context context = getContext();
        // Unwraps layers such as theme wrappers from inflation until the activity is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Also reached when the chain ends in a non-wrapper context, e.g. under the application.
        throw new IllegalStateException("VerifyView must be shown in a BaseActivity");
    }

    @Override
    public void onSendResult(boolean success, String msg) {
        if (!success) {
            // On failure the button stays enabled and no countdown runs, so the user can retry at
            // once.
            ToastUtils.showShort(msg);
            return;
        }
        ToastUtils.showShort(R.string.verify_code_sent);
        startCountDown();
    }

    private void startCountDown() {
        setEnabled(false);
        // 60 s in ticks of 1 s; e.g. 59,980 ms left shows 60.
        timer = new CountDownTimer(COUNT_DOWN * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows the full count.
                setText(getResources().getString(R.string.verify_format_count_down,
                        (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // Clears timer so send() works again.
                stopCountDown();
            }
        };
        timer.start();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(R.string.verify_get_again);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A page that goes away mid count down leaves no timer behind.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}

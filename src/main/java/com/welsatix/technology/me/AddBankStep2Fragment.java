/*
 * Second step of the bank-card flow, where the user enters a phone number and a verification code.
 * Next checks only that the code field holds text, then reports step 1 to the listener, which the
 * host treats as the end of the flow. The listener is found on attach, the same way as in the
 * first step.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsatix.technology.R;
import com.welsatix.technology.me.interf.OnStepListener;
import com.miviro.base.BaseFragment;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.ToastUtils;

/**
 * 添加银行卡
 */

public class AddBankStep2Fragment extends BaseFragment {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendVerifyTv)
    TextView sendVerifyTv;

    private OnStepListener listener;

    @Override
    public int layoutRes() {
        return R.layout.frag_add_bank_card_step2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.nextBt)
    void onNextClick() {
        // Empty code text shows the verify-error toast and stops before any callback; the phone
        // field is not checked.
        if (TextUtils.isEmpty(codeEt.getText())) {
            ToastUtils.showShort(R.string.toast_verify_error);
            return;
        }
        if (listener != null) {
            // Step 1 makes AddBankCardFragment set RESULT_OK and finish the activity; with no
            // listener the click ends after the check.
            listener.onStep(1, null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A current fragment that is not an OnStepListener makes the cast fail, and the caught
            // exception leaves listener null.
            if (activity instanceof RouteActivity) {
                listener = (OnStepListener) ((RouteActivity) activity).getCurrentFragment();
            }
        } catch (Exception e) {
        }
    }
}

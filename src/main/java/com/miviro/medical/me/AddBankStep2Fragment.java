/*
 * Shows the second add-card form, phone and verification code, and tells the hosting flow it is
 * done once a code has been entered.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miviro.base.BaseFragment;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.interf.OnStepListener;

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
        // Only the code field is checked, and only for emptiness; the phone number is not read.
        // Passing step 1 makes the host finish the activity with RESULT_OK.
        if (TextUtils.isEmpty(codeEt.getText())) {
            ToastUtils.showShort(R.string.toast_verify_error);
            return;
        }
        if (listener != null)
            listener.onStep(1, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same lookup as the first step: a failed cast is ignored and leaves listener null, so the
        // button then has no effect.
        try {
            if (activity instanceof RouteActivity) {
                listener = (OnStepListener) ((RouteActivity) activity).getCurrentFragment();
            }
        } catch (Exception e) {

        }
    }
}

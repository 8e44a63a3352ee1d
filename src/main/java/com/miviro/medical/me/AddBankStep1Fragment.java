/*
 * Shows the first add-card form with a fixed bank name and tells the hosting flow when next is
 * pressed.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miviro.base.BaseFragment;
import com.miviro.base.RouteActivity;
import com.miviro.medical.R;
import com.miviro.medical.me.interf.OnStepListener;

public class AddBankStep1Fragment extends BaseFragment {
    @BindView(R.id.cardholderEt)
    EditText cardholderEt;
    @BindView(R.id.cardNumberEt)
    EditText cardNumberEt;
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;

    private OnStepListener listener;

    @Override
    public int layoutRes() {
        return R.layout.frag_add_bank_card;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bankNameTv.setText("中国银行");
    }

    @OnClick(R.id.nextBt)
    void onNextClick() {
        // Step index 0 makes the host swap in the second step; the card fields are not validated
        // or passed on.
        if (listener != null)
            listener.onStep(0, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the route activity's current fragment does not implement OnStepListener, the cast
        // throws, the exception is ignored and listener stays null, so the next button then does
        // nothing.
        try {
            if (activity instanceof RouteActivity) {
                listener = (OnStepListener) ((RouteActivity) activity).getCurrentFragment();
            }
        } catch (Exception e) {

        }
    }
}

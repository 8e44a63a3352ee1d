/*
 * First step of the bank-card flow. It shows the card holder and card number fields and a preset
 * bank name, and Next reports step 0 to its listener, which the host uses to move to the second
 * step. The listener is looked up when the fragment attaches rather than passed in.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsatix.technology.R;
import com.welsatix.technology.me.interf.OnStepListener;
import com.miviro.base.BaseFragment;
import com.miviro.base.RouteActivity;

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

    /**
     * The input fields are not read here; the click only forwards step 0 with null params, and
     * does nothing when attach found no listener.
     */
    @OnClick(R.id.nextBt)
    void onNextClick() {
        if (listener != null) {
            listener.onStep(0, null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is the fragment the RouteActivity currently shows; if that fragment is not
        // an OnStepListener, the cast throws, the exception is caught and listener stays null.
        try {
            if (activity instanceof RouteActivity) {
                listener = (OnStepListener) ((RouteActivity) activity).getCurrentFragment();
            }
        } catch (Exception e) {

        }
    }
}

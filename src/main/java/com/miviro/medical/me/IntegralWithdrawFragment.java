/*
 * Shows a withdrawal screen where the amount typed into the edit text is echoed, after a short
 * pause, as a formatted currency label. Taps open a bank card picker, toggle the alipay row, open
 * a protocol page, or close the screen. The label starts at zero, and the text listener then keeps
 * it in step with the input. Any input that cannot be parsed, or any error in the stream, shows
 * zero instead.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.widget.PureRowTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/integral_withdraw")
public class IntegralWithdrawFragment extends ToolbarFragment {


    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.rmbTv)
    TextView rmbTv;
    @BindView(R.id.bankTv)
    PureRowTextView bankTv;
    @BindView(R.id.alipayTv)
    TextView alipayTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.protocolTv)
    TextView protocolTv;

    @Override
    public int layoutRes() {
        return R.layout.frag_integral_withdraw;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.integral_withdraw);

        rmbTv.setText(getString(R.string.format_rmb, 0));

        // skip(1) drops the event RxBinding emits for the current text as soon as it subscribes,
        // so the label keeps its initial zero until the user types. debounce(200 ms) collapses
        // rapid keystrokes into one update. observeOn is needed because debounce emits on RxJava's
        // computation scheduler, and the view must be updated on the main thread.
        RxTextView.afterTextChangeEvents(editText)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) -> {
                    int number;
                    try {
                        // parseInt also rejects numbers outside the int range, such as
                        // "3000000000", so they reach the catch and show as zero.
                        number = Integer.parseInt(textViewAfterTextChangeEvent.editable().toString());
                    } catch (NumberFormatException e) {
                        // empty or non-numeric input counts as zero
                        number = 0;
                    }
                    rmbTv.setText(getString(R.string.format_rmb, number));
                }, (Throwable throwable) -> {
                    rmbTv.setText(getString(R.string.format_rmb, 0));
                });

    }

    @OnClick(R.id.bankTv)
    void onBankClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/bank_card").build()).navigation(getActivity());
    }

    @OnClick(R.id.alipayTv)
    void onAlipayClick() {
        // Only flips the row's selected state; nothing else in this class reads it.
        alipayTv.setSelected(!alipayTv.isSelected());
    }

    @OnClick(R.id.protocolTv)
    void onProtocolClick() {
        // Passes "MORERIGHTS" to the protocol page under the "data" key.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build()).withString("data", "MORERIGHTS").navigation(getActivity());
    }

    @OnClick(R.id.sureBt)
    void onSureClick() {
        // Confirming only pops the screen; the amount is not sent anywhere from here.
        getActivity().onBackPressed();
    }


}

/*
 * Points withdrawal form. It previews the entered number as a formatted RMB line and toggles the
 * Alipay option's selected state on tap. It also routes to bank card selection and to the user
 * protocol page. The preview starts at 0 and then follows edits through a debounced text stream.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.widget.PureRowTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/integral_withdraw")
public class IntegralWithdrawFragment extends ToolbarFragment {

    @BindView(R.id.alipayTv)
    TextView alipayTv;
    @BindView(R.id.bankTv)
    PureRowTextView bankTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.protocolTv)
    TextView protocolTv;

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.rmbTv)
    TextView rmbTv;

    @Override
    public int layoutRes() {
        return R.layout.frag_integral_withdraw;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.integral_withdraw);

        rmbTv.setText(getString(R.string.format_rmb, 0));

        // RxBinding emits the current text on subscribe, and skip(1) drops it so the preview keeps
        // its initial 0. debounce waits for 200 ms without edits and emits on a background
        // scheduler, hence observeOn before touching rmbTv. For example, typing "125" quickly
        // produces a single update showing 125.
        RxTextView.afterTextChangeEvents(editText)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewAfterTextChangeEvent -> {
                    // Non-numeric, empty or int-overflowing text shows 0, and later edits still
                    // update rmbTv.
                    int number;
                    try {
                        number = Integer.parseInt(textViewAfterTextChangeEvent.editable().toString());
                    } catch (NumberFormatException e) {
                        number = 0;
                    }
                    rmbTv.setText(getString(R.string.format_rmb, number));
                }, throwable -> {
                    // Any stream error resets the preview to 0; per RxJava rules the subscription
                    // then ends.
                    rmbTv.setText(getString(R.string.format_rmb, 0));
                });
    }

    @OnClick(R.id.alipayTv)
    void onAlipayClick() {
        // The option's state is held by the view's own selected flag, flipped on each tap.
        alipayTv.setSelected(!alipayTv.isSelected());
    }

    @OnClick(R.id.bankTv)
    void onBankClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/bank_card").build()).navigation(getActivity());
    }


    @OnClick(R.id.protocolTv)
    void onProtocolClick() {
        // The protocol page receives "MORERIGHTS" as its "data" argument.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
                .withString("data", "MORERIGHTS")
                .navigation(getActivity());
    }

    @OnClick(2131297029)
    void onSureClick() {
        getActivity().onBackPressed();
    }
}

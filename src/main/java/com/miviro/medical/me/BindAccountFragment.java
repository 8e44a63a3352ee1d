/*
 * Binds another account to the user: the hint and bind type come from the fragment arguments, a
 * verification code can be sent to the entered name, and name, password and type are submitted
 * through the presenter. Success goes back one screen; failure shows the message.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.me.presenter.BindAccountPresenter;
import com.miviro.medical.widget.LineEditText;
import com.miviro.medical.widget.VerifyView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/account/bind")
public class BindAccountFragment extends ToolbarFragment implements IMessageView {
    @BindView(R.id.nameEt)
    LineEditText nameEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.verifyCodeTv)
    VerifyView verifyCodeTv;
    @BindView(R.id.bindBt)
    Button bindBt;
    BindAccountPresenter presenter;
    /**
     * Taken from the "type" argument and passed unchanged to the presenter with every submit.
     */
    String bindType;

    @Override
    public int layoutRes() {
        return R.layout.frag_bind_account;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be present or getArguments() returns null and this throws; a missing hint
        // or type just yields null.
        nameEt.setHint(getArguments().getString("hint"));
        presenter = new BindAccountPresenter(this);
        bindType = getArguments().getString("type");
        // throttleFirst lets the first click through and drops further clicks within 200 ms, and
        // submit runs on the main thread where it reads the views.
        RxView.clicks(bindBt).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> submit());
    }

    private void submit() {
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(pwdEt.getText().toString())) {
            ToastUtils.showShort(pwdEt.getHint());
            return;
        }
        presenter.load(nameEt.getText().toString(),
                pwdEt.getText().toString(), bindType);
    }

    @OnClick(R.id.verifyCodeTv)
    void onVerifyClick() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        // The name field's text is the destination and "CHANGE" the fixed kind passed to
        // VerifyView.send.
        verifyCodeTv.send(nameEt.getText().toString(), "CHANGE");
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            getActivity().onBackPressed();
        } else
            ToastUtils.showShort(msg);
    }
}

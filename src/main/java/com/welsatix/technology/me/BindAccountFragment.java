/*
 * Binds another account to the user. The hint and the bind type come from the fragment arguments.
 * The bind button submits name, password and type to the presenter, which answers through
 * onLoadResult, and the verify view sends a code for the entered name. A successful bind goes back
 * one screen; a failure toasts the message.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.IMessageView;
import com.welsatix.technology.me.presenter.BindAccountPresenter;
import com.welsatix.technology.widget.LineEditText;
import com.welsatix.technology.widget.VerifyView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绑定账号
 */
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
     * Read from the "type" argument and passed unchanged with every submit.
     */
    String bindType;

    @Override
    public int layoutRes() {
        return R.layout.frag_bind_account;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both argument reads need arguments to be set; a missing "hint" or "type" key yields
        // null.
        nameEt.setHint(getArguments().getString("hint"));
        presenter = new BindAccountPresenter(this);
        bindType = getArguments().getString("type");
        // Bind taps pass through throttleFirst, so within each 200 ms window only the first tap
        // reaches submit, and it runs on the main thread because submit reads views and shows
        // toasts. Example: taps at 0, 150 and 250 ms run submit at 0 and 250 ms.
        RxView.clicks(bindBt)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> submit());
    }

    private void submit() {
        // The name is checked first, then the password; each empty field toasts its own hint and
        // stops the submit.
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(pwdEt.getText().toString())) {
            ToastUtils.showShort(pwdEt.getHint());
            return;
        }
        presenter.load(nameEt.getText().toString(), pwdEt.getText().toString(),
                bindType);
    }

    @OnClick(R.id.verifyCodeTv)
    void onVerifyClick() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        // Sends a code for the entered name with the purpose "CHANGE", and leaves the request
        // itself to VerifyView.
        verifyCodeTv.send(nameEt.getText().toString(), "CHANGE");
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // On success the fragment leaves through the activity's back handling rather than
            // finishing the activity directly.
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

/*
 * onViewCreated reads the arguments and creates the SetPwdPresenter that performs the
 * registration. The default purpose is replaced only by a non-empty type argument. The code button
 * needs a phone number and then sends the code for type. The protocol link opens the user
 * agreement in UserProtocolFragment. The register button checks the fields and calls
 * presenter.register. The presenter reports back through onLoadResult, which on success may open
 * another page before leaving this one.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.pub.presenter.SetPwdPresenter;
import com.miviro.medical.pub.presenter.VerifyCodePresenter;
import com.miviro.medical.widget.LineEditText;
import com.miviro.medical.widget.VerifyView;

/**
 * Registration with a phone number: SMS code, password and an optional invite code. Arguments:
 * "type" is the purpose sent with the SMS code (REGIST by default), "toLogin" opens the login page
 * after a successful registration.
 */
@Route(path = "/pub/verify")
public class VerifyFragment extends ToolbarFragment implements SetPwdPresenter.View {
    @BindView(R.id.verifyCodeTv)
    VerifyView verifyView;
    @BindView(R.id.nameEt)
    LineEditText nameEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.inviteCodeEt)
    EditText inviteCodeEt;
    /**
     * Looked up by hand: the committed VerifyFragment_ViewBinding binds only the fields above.
     */
    EditText codeEt;

    SetPwdPresenter presenter;
    /**
     * Stays at this default when there are no arguments or the type is empty.
     */
    String type = VerifyCodePresenter.FLAG.REGISTER;
    /**
     * False without arguments, and also when the key is absent, since getBoolean falls back to
     * false.
     */
    boolean toLogin;

    @Override
    public int layoutRes() {
        return R.layout.frag_verify;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.verify_title_register);
        // Has to run before any click, because onRegisterClick reads codeEt without a null check.
        codeEt = view.findViewById(R.id.codeEt);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An empty string counts as absent, so the default purpose stays.
            if (!TextUtils.isEmpty(arguments.getString("type"))) {
                type = arguments.getString("type");
            }
            toLogin = arguments.getBoolean("toLogin");
        }
        presenter = new SetPwdPresenter(this);
    }

    @OnClick(R.id.verifyCodeTv)
    void sendVerifyClick() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        // Sent with type rather than a fixed flag, so the same screen can request codes for
        // purposes other than registration.
        verifyView.send(nameEt.getText().toString(), type);
    }

    @OnClick(R.id.protocolTv)
    void onProtocolClick() {
        // Fixed arguments: the USERAGREEMENT text opens with this page's user_protocol string as
        // its toolbar title.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
                .withString("title", getString(R.string.user_protocol))
                .withString("data", "USERAGREEMENT")
                .navigation(getActivity());
    }

    /**
     * Fields are checked in screen order; the first empty one shows its hint. The invite code may
     * stay empty.
     */
    @OnClick(R.id.registerBt)
    void onRegisterClick() {
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(codeEt.getText())) {
            ToastUtils.showShort(codeEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(pwdEt.getText())) {
            ToastUtils.showShort(pwdEt.getHint());
            return;
        }
        // The invite code is always passed, as an empty string when the field is blank.
        presenter.register(nameEt.getText().toString(), codeEt.getText().toString(),
                pwdEt.getText().toString(), inviteCodeEt.getText().toString());
    }

    @Override
    public void onLoadResult(boolean success, String msg) {
        // On failure the server message is shown and the form stays filled for another try.
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        ToastUtils.showShort(R.string.verify_register_success);
        if (toLogin) {
            // greenChannel skips ARouter's interceptors for this jump; the /pub/getUserInfo page
            // opens before this one is left.
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel().navigation(getActivity());
        }
        // Runs either way, so this page is left whether or not another page was opened.
        getActivity().onBackPressed();
    }
}

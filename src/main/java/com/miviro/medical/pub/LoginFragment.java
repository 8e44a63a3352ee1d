/*
 * Logs the user in by phone number with a password or an SMS code, or through WeChat, QQ or Weibo.
 * The login button checks the inputs and calls the presenter. A platform login goes through the
 * share SDK, whose listener hands the returned data to the presenter. After a successful login the
 * presenter is asked for the user's labels. A user who needs to pick them is sent to
 * /user/interest; otherwise a login event is posted on RxBus, and either way the screen then goes
 * back.
 */
package com.miviro.medical.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.pub.presenter.LoginPresenter;
import com.miviro.medical.utils.RxBus;
import com.miviro.medical.utils.ThirdPartUtil;
import com.miviro.medical.widget.VerifyView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login with the phone and a password or an SMS code, or with WeChat, QQ or Weibo. A user without
 * labels goes on to pick them (/user/interest); any other goes back where the login was asked for.
 */
@Route(path = "/pub/getUserInfo")
public class LoginFragment extends ToolbarFragment implements LoginPresenter.View {

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.codeLl)
    View codeLl;
    @BindView(R.id.verifyCodeTv)
    VerifyView verifyView;
    @BindView(R.id.switchTv)
    TextView switchTv;

    LoginPresenter presenter;
    /**
     * true for password mode, false for SMS-code mode; the screen starts in password mode.
     */
    boolean isAccountLogin = true;

    @Override
    public int layoutRes() {
        return R.layout.frag_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_login);
        presenter = new LoginPresenter(this);
    }

    @OnClick(R.id.switchTv)
    void onSwitchClick() {
        // Flipping from password mode hides the password, shows the code row and labels the switch
        // login_by_pwd; flipping back undoes each of these.
        isAccountLogin = !isAccountLogin;
        pwdEt.setVisibility(isAccountLogin ? View.VISIBLE : View.GONE);
        codeLl.setVisibility(isAccountLogin ? View.GONE : View.VISIBLE);
        switchTv.setText(isAccountLogin ? R.string.login_by_code : R.string.login_by_pwd);
    }

    @OnClick(R.id.verifyCodeTv)
    void onVerifyClick() {
        // A code needs the phone number; an empty one shows the field's hint as the message.
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        verifyView.send(nameEt.getText().toString(), "LOGIN");
    }

    @OnClick(R.id.forgetTv)
    void onForgetClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/pub/set_pwd").build())
                .navigation(getActivity());
    }

    @OnClick(R.id.wechatTv)
    void onWechatClick() {
        // The platform's answer comes back on authListener.
        ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.qqTv)
    void onQQClick() {
        ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
    }

    @OnClick(R.id.weiboTv)
    void onWeiboClick() {
        ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
    }

    /**
     * The phone first, then the password or the code; an empty one shows its hint.
     */
    @OnClick(R.id.loginBt)
    void onLoginClick() {
        // Picks the field that holds the secret for the current mode, so one set of checks covers
        // both modes.
        EditText secretEt = isAccountLogin ? pwdEt : codeEt;
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(secretEt.getText())) {
            ToastUtils.showShort(secretEt.getHint());
            return;
        }
        // The mode flag goes along with the secret to the presenter.
        presenter.login(nameEt.getText().toString(), secretEt.getText().toString(), isAccountLogin);
    }

    /**
     * Shared by all three platform buttons; only a completed authorization leads to a login
     * attempt, and a cancel does nothing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            presenter.thirdLogin(platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void onLoadResult(boolean success, String msg) {
        if (success) {
            // A successful login starts the second step; the screen stays open until
            // onUserLabelResult.
            presenter.loadUserLabels();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onUserLabelResult(boolean success, boolean need) {
        // need chooses the route: the interest picker, or a login event on RxBus for whoever waits
        // on it.
        if (need) {
            ARouter.getInstance().build(RouteUtils.createFragment("/user/interest").build()).navigation(getActivity());
        } else {
            RxBus.singleton().post("login");
        }
        // In both cases the host is asked to go back after the route is started.
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform's login screen answers through the share SDK.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}

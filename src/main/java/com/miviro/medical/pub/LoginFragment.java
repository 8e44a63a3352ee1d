package com.miviro.medical.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

    EditText nameEt;
    EditText pwdEt;
    EditText codeEt;
    View codeLl;
    VerifyView verifyView;
    TextView switchTv;

    LoginPresenter presenter;
    boolean isAccountLogin = true;

    @Override
    public int layoutRes() {
        return R.layout.frag_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_login);
        nameEt = view.findViewById(R.id.nameEt);
        pwdEt = view.findViewById(R.id.pwdEt);
        codeEt = view.findViewById(R.id.codeEt);
        codeLl = view.findViewById(R.id.codeLl);
        verifyView = view.findViewById(R.id.verifyCodeTv);
        switchTv = view.findViewById(R.id.switchTv);

        switchTv.setOnClickListener(v -> {
            isAccountLogin = !isAccountLogin;
            pwdEt.setVisibility(isAccountLogin ? View.VISIBLE : View.GONE);
            codeLl.setVisibility(isAccountLogin ? View.GONE : View.VISIBLE);
            switchTv.setText(isAccountLogin ? R.string.login_by_code : R.string.login_by_pwd);
        });
        verifyView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(nameEt.getText())) {
                ToastUtils.showShort(nameEt.getHint());
                return;
            }
            verifyView.send(nameEt.getText().toString(), "LOGIN");
        });
        view.findViewById(R.id.loginBt).setOnClickListener(v -> onLoginClick());
        view.findViewById(R.id.forgetTv).setOnClickListener(v -> ARouter.getInstance()
                .build(RouteUtils.createFragment("/pub/set_pwd").build())
                .navigation(getActivity()));
        view.findViewById(R.id.wechatTv).setOnClickListener(v ->
                ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener));
        view.findViewById(R.id.qqTv).setOnClickListener(v ->
                ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.QQ, authListener));
        view.findViewById(R.id.weiboTv).setOnClickListener(v ->
                ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.SINA, authListener));

        presenter = new LoginPresenter(this);
    }

    /**
     * The phone first, then the password or the code; an empty one shows its hint.
     */
    private void onLoginClick() {
        EditText secretEt = isAccountLogin ? pwdEt : codeEt;
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(secretEt.getText())) {
            ToastUtils.showShort(secretEt.getHint());
            return;
        }
        presenter.login(nameEt.getText().toString(), secretEt.getText().toString(), isAccountLogin);
    }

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
            presenter.loadUserLabels();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onUserLabelResult(boolean success, boolean need) {
        if (need) {
            ARouter.getInstance().build(RouteUtils.createFragment("/user/interest").build()).navigation(getActivity());
        } else {
            RxBus.singleton().post("login");
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform's login screen answers through the share SDK.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}

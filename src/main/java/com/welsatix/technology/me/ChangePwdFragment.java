/*
 * Lets the user set or change the login password. onViewCreated reads the current user from the
 * app's tag store, and whether that user already has a password decides whether the old-password
 * field is shown and checked. A submit that passes validation goes to the presenter. On success,
 * onLoadResult marks the user as having a password, saves the user back and leaves the page.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.IMessageView;
import com.welsatix.technology.me.presenter.ChangePwdPresenter;
import com.welsatix.technology.widget.InputEditText;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

/** 登录密码修改 */
@Route(path = "/user/change/pwd")
public class ChangePwdFragment extends ToolbarFragment implements IMessageView {

    @BindView(R.id.oldPwdTv)
    InputEditText oldPwdTv;
    @BindView(R.id.oldPwdTxt)
    TextView oldPwdTxt;
    @BindView(R.id.newPwdTv)
    InputEditText newPwdTv;
    @BindView(R.id.confirmPwd)
    InputEditText confirmPwd;

    User user;
    ChangePwdPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_change_pwd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_modify_pwd);
        // Needs a User stored under the "user" tag before this page opens, because the next lines
        // dereference it.
        user = (User) BaseApp.getInstance().getTag("user");
        oldPwdTv.setVisibility(user.isHasPwd() ? View.VISIBLE : View.GONE);
        oldPwdTxt.setVisibility(user.isHasPwd() ? View.VISIBLE : View.GONE);
        presenter = new ChangePwdPresenter(this);
    }

    @OnClick(R.id.goSubmit)
    void onSubmitClick() {
        // Checks run in order and stop at the first failure: the old password (only when the user
        // has one), then the new one, then the confirmation, then that new and confirm match. Each
        // empty field shows its own hint as the toast.
        if (user.isHasPwd() && TextUtils.isEmpty(oldPwdTv.getText())) {
            ToastUtils.showShort(oldPwdTv.getHint());
        } else if (TextUtils.isEmpty(newPwdTv.getText())) {
            ToastUtils.showShort(newPwdTv.getHint());
        } else if (TextUtils.isEmpty(confirmPwd.getText())) {
            ToastUtils.showShort(confirmPwd.getHint());
        } else if (!newPwdTv.getText().toString().equals(confirmPwd.getText().toString())) {
            ToastUtils.showShort(R.string.toast_confirm_pwd_failed);
        } else {
            // The confirm text is sent as the new password; at this point it equals the new field.
            // When the user has no password, the old field is hidden and its text is sent as it
            // stands.
            presenter.load(oldPwdTv.getText().toString(), confirmPwd.getText().toString(), user.isHasPwd());
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // After any successful change the user has a password, so the flag is set before the
            // user is saved back to the app.
            user.setHasPwd(true);
            MiviRoApp.getInstance().setUser(user);
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

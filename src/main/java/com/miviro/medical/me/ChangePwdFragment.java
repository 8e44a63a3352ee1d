/*
 * Change-password screen that validates the form locally and submits it through
 * ChangePwdPresenter. The current user, read from the app-wide "user" tag, decides whether the
 * old-password field is shown and required. On success the user is marked as having a password,
 * stored back on the app, and the screen closes. On failure the presenter's message is shown as a
 * toast.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.me.presenter.ChangePwdPresenter;
import com.miviro.medical.widget.InputEditText;

@Route(path = "/user/change/pwd")
public class ChangePwdFragment extends ToolbarFragment implements IMessageView {
    @BindView(R.id.oldPwdTv)
    InputEditText oldPwdTv;
    @BindView(R.id.newPwdTv)
    InputEditText newPwdTv;
    @BindView(R.id.confirmPwd)
    InputEditText confirmPwd;

    ChangePwdPresenter presenter;
    User user;

    @Override
    public int layoutRes() {
        return R.layout.frag_change_pwd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_modify_pwd);

        user = (User) BaseApp.getInstance().getTag("user");

        // Users without a password only set a new one, so the old-password field is hidden for
        // them.
        oldPwdTv.setVisibility(user.isHasPwd() ?  View.VISIBLE : View.GONE);


        presenter = new ChangePwdPresenter(this);
    }


    @OnClick(R.id.submitBt)
    void onSubmitClick(){
        // Checks run in order and only the first failure is reported. Empty fields show their own
        // hint as the toast; two different new passwords show the mismatch message.
        if(user.isHasPwd() && TextUtils.isEmpty(oldPwdTv.getText())) {
            ToastUtils.showShort(oldPwdTv.getHint());
        } else if(TextUtils.isEmpty(newPwdTv.getText())){
            ToastUtils.showShort(newPwdTv.getHint());
        } else if(TextUtils.isEmpty(confirmPwd.getText())){
            ToastUtils.showShort(confirmPwd.getHint());
        } else if(!newPwdTv.getText().toString().equals(confirmPwd.getText().toString())){
            ToastUtils.showShort(R.string.toast_confirm_pwd_failed);
        } else {
            // The confirm text is sent as the new password; the earlier check guarantees it equals
            // the new field here. For users without a password, the hidden old field's text is
            // sent along with the flag false.
            presenter.load(oldPwdTv.getText().toString(),confirmPwd.getText().toString(),user.isHasPwd());
        }

    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if(isSuccess) {
            // Once this succeeds the user has a password, so the next visit shows and requires the
            // old-password field.
            user.setHasPwd(true);
            MiviRoApp.getInstance().setUser(user);
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

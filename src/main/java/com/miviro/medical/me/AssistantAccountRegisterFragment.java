/*
 * Registers an assistant account for the current user: the form checks name, password and protocol
 * consent before handing name and password to the presenter, and the presenter's onLoadResult
 * either updates the cached user and closes the screen or shows the error. The protocol link opens
 * the user-agreement page through ARouter.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.me.presenter.AssistantAccountRegisterPresenter;

@Route(path = "/user/assistant_register")
public class AssistantAccountRegisterFragment extends ToolbarFragment implements IMessageView {
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;


    @BindView(R.id.checkbox)
    CheckBox checkBox;
    /**
     * Created in onViewCreated; registerClick depends on it, which holds because clicks can only
     * arrive once the view exists.
     */
    AssistantAccountRegisterPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_assist_register;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AssistantAccountRegisterPresenter(this);
    }

    @OnClick(R.id.protocolTv)
    void onProtocolClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
                .withString("data", "USERAGREEMENT")
                .navigation(getActivity());
    }

    @OnClick(R.id.registerBt)
    void registerClick() {
        // Checks run in field order and stop at the first failure; an empty field shows its own
        // hint as the message.
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(pwdEt.getText())) {
            ToastUtils.showShort(pwdEt.getHint());
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtils.showShort(R.string.toast_agree_protocol);
            return;
        }
        presenter.load(nameEt.getText().toString(), pwdEt.getText().toString());
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            //更新用户信息
            User user = (User) MiviRoApp.getInstance().getTag("user");
            user.setHaveAssociate(true);
            user.setAssociateLoginName(nameEt.getText().toString());
            MiviRoApp.getInstance().setUser(user);
            ActivityManager.getInstance().pop();
        } else
            ToastUtils.showShort(msg);
    }
}

/*
 * Registers an assistant account for the signed-in user. The register button checks name, password
 * and the agreement checkbox in that order, then hands name and password to the presenter, which
 * answers through onLoadResult. On success the cached user is marked as having an associate with
 * the new login name, saved back on the app, and this screen is popped; on failure the message is
 * toasted. The protocol link opens the user-agreement page.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.IMessageView;
import com.welsatix.technology.me.presenter.AssistantAccountRegisterPresenter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;

/**
 * 注册助理账号
 */
@Route(path = "/user/assistant_register")
public class AssistantAccountRegisterFragment extends ToolbarFragment implements IMessageView {
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    /**
     * Created in onViewCreated with this fragment as its IMessageView, which is how results reach
     * onLoadResult.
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
        // Opens the protocol fragment through the router, passing the value USERAGREEMENT under
        // the key "data".
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
                .withString("data", "USERAGREEMENT")
                .navigation(getActivity());
    }

    @OnClick(R.id.registerBt)
    void registerClick() {
        // Each empty field shows its own hint as the toast, so the hint text also serves as the
        // prompt; the first failing check stops the request.
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        if (TextUtils.isEmpty(pwdEt.getText())) {
            ToastUtils.showShort(pwdEt.getHint());
            return;
        }
        // The agreement box must be ticked, or the agree-protocol toast is shown and nothing is
        // sent.
        if (!checkBox.isChecked()) {
            ToastUtils.showShort(R.string.toast_agree_protocol);
            return;
        }
        presenter.load(nameEt.getText().toString(), pwdEt.getText().toString());
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // The user is read from the app's "user" tag and cast to User; the login name is read
            // from the field again, so it is the text present when the result arrives.
            User user = (User) MiviRoApp.getInstance().getTag("user");
            user.setHaveAssociate(true);
            user.setAssociateLoginName(nameEt.getText().toString());
            MiviRoApp.getInstance().setUser(user);
            // The screen is left only after the updated user has been stored.
            ActivityManager.getInstance().pop();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

/*
 * Logs the current user into the instant-messaging SDK and then pushes the user's profile fields
 * to it. load asks the app server for IM credentials for an account id. imLogin passes the
 * returned accid and token to NimUIKit.login, and updateImUser runs only when that login succeeds.
 * updateImUser reads the cached "user" tag from the application and sends nickname, avatar and id
 * as IM profile fields. A failed login shows a short toast, and nothing is done with the result of
 * the profile update.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.me.mutitype.mode.IMInfo;
import com.miviro.medical.utils.im.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class IMLoginPresenter extends BasePresenter<IBaseView> {
    public IMLoginPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void load(String accid) {
        getView().showProgress(true);
        // The account id goes in the first and third arguments, with an empty string between them.
        MiviroService.api().getIMInfo(accid, "", accid)
                .compose(new AppTransformer<Response<IMInfo>>(getView()))
                .subscribe(response -> {
                    // A null payload means no credentials came back, so the server message is
                    // shown and no IM login is attempted.
                    if (response.data != null) {
                        imLogin(response.data);
                    } else {
                        ToastUtils.showShort(response.msg);
                    }
                });
    }

    private void imLogin(IMInfo info) {
        NimUIKit.login(new LoginInfo(info.accid, info.token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The profile update is started only from this success path, so it never runs
                // after a failed or thrown login.
                MiviRoApp.getInstance().setIMUser(param);
                DemoCache.setAccount(info.accid);
                updateImUser();
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showShort("failed");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showShort("failed");
            }
        });
    }

    private void updateImUser() {
        // Precondition: the app's "user" tag must hold a User, because the getters below are
        // called on it with no null check.
        User user = (User) MiviRoApp.getInstance().getTag("user");
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(UserInfoFieldEnum.Name, user.getNickName()); // 更新用户昵称
        fields.put(UserInfoFieldEnum.AVATAR, user.getImg());
        // EXTEND carries the app's own user id alongside the display name and avatar.
        fields.put(UserInfoFieldEnum.EXTEND, user.getId());
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }
}

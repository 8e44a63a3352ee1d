/*
 * Loads the current user's profile from the server and refreshes the cached user, resets an
 * assistant account's password, and checks for unread messages. load and getUnReadMsg set the user
 * field from the app's "user" tag. resetAssistAccountPwd uses whatever that field holds, so one of
 * the other two must run first.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoPresenter.View> {

    User user;

    public UserInfoPresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().getUserInfo(user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> {
                    // The fetched profile replaces the cached user, so the old user's token is
                    // copied onto it first. Nothing reaches the view on failure or when the data
                    // is null.
                    if (resp.isSuccess() && resp.data != null) {
                        resp.data.setToken(user.getToken());
                        MiviRoApp.getInstance().setUser(resp.data);
                        getView().onUserResult(resp.data);
                    }
                });
    }

    public void resetAssistAccountPwd() {
        getView().showProgress(true);
        // Sends the user's id, the associated account's id and a fixed new password. The outcome
        // is shown as a toast, not through the view.
        MiviroService.api().resetAssistAccountPwd(user.getId(),user.getAssociateUserId(),"111111")
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> {
                    if (resp.isSuccess()) {
                        ToastUtils.showShort("重置成功");
                    }else {
                        ToastUtils.showShort(resp.msg);
                    }
                });
    }

    public void getUnReadMsg() {
        user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().getNotReadMsgNum(user.getId(), user.getUserType(), "APP")
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> {
                    if (resp.isSuccess()) {
                        // Only a count above zero reports unread; a failed call reports nothing.
                        getView().onUnReadMsgResult(resp.data > 0);
                    }
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onUserResult(User user);

        void onUnReadMsgResult(boolean isUnRead);
    }
}

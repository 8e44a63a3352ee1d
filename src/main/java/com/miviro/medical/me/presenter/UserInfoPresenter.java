/*
 * Loads the signed-in user's profile, resets an assistant account's password and checks for unread
 * messages. load and getUnReadMsg both fill the user field from the app's tag store, and
 * resetAssistAccountPwd reads that field, so one of those two must run first. A fetched profile
 * replaces both the field and the app user, and it is passed to the view only on success.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

public class UserInfoPresenter extends BasePresenter<UserInfoPresenter.View> {
    User user;

    public UserInfoPresenter(View baseView) {
        super(baseView);
    }

    public void load() {
        getView().showProgress(true);
        user = BaseApp.getInstance().getTag("user");
        MiviroService.api().getUserInfo(user.getId()).compose(new AppTransformer<>(getView())).subscribe(response -> {
            // Failures and empty data do nothing here, so onUserResult only ever receives a
            // non-null user.
            if (response.isSuccess() && response.data != null) {
                // The cached user's token is copied onto the fetched record before that record
                // replaces the cached one.
                response.data.setToken(user.getToken());
                user = response.data;
                MiviRoApp.getInstance().setUser(response.data);
                getView().onUserResult(response.data);
            }
        });

    }

    public void resetAssistAccountPwd() {
        getView().showProgress(true);
        // Sends the user's id, its associated user id and a fixed reset value, using the user
        // field set by load or getUnReadMsg. The outcome is shown as a toast, not through the
        // view.
        MiviroService.api().resetAssistAccountPwd(user.getId(), user.getAssociateUserId(), "111111").compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showShort("重置成功");
                    } else {
                        ToastUtils.showShort(response.msg);
                    }
                });
    }

    public void getUnReadMsg() {
        user = BaseApp.getInstance().getTag("user");
        MiviroService.api()
                .getNotReadMsgNum(user.getId(), user.getUserType(), "APP").compose(new AppTransformer<Response<Integer>>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Only whether any unread messages exist is passed on: a count of 3 gives
                        // true and 0 gives false. A failed response calls nothing.
                        getView().onUnReadMsgResult(response.data > 0);
                    }
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onUserResult(User user);

        void onUnReadMsgResult(boolean hasUnRead);
    }
}

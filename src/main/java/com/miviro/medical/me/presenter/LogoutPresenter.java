/*
 * Logs the current user out on the server, using the id from the app's "user" tag, and reports the
 * outcome through the message view.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;

public class LogoutPresenter extends BasePresenter<IMessageView> {
    public LogoutPresenter(IMessageView iMessageView) {
        super(iMessageView);
    }

    public void load() {
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().logout(user.getId())
                .compose(new AppTransformer<Response>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg);
                }, throwable -> {
                    // A stream error still produces a callback, reported as a failure with an
                    // empty message, so the view is answered on both paths.
                    getView().onLoadResult(false, "");
                });
    }
}

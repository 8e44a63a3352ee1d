/*
 * Sends a logout request for the stored current user and reports the outcome to an IMessageView.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;
import com.miviro.base.BaseApp;

public class LogoutPresenter extends BasePresenter<IMessageView> {
    public LogoutPresenter(IMessageView iMessageView) {
        super(iMessageView);
    }

    public void load() {
        // The user is looked up again on each call instead of being cached at construction.
        User user = BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().logout(user.getId()).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg);
                }, throwable -> {
                    // A transport error is reported as a failure with an empty message.
                    getView().onLoadResult(false, "");
                });
    }
}

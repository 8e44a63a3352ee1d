/*
 * Sets or changes the cached user's password. Users who already have one send the old and the new
 * password; others initialize one. Both paths pass the server's result on to the view.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;
import com.miviro.base.BaseApp;

public class ChangePwdPresenter extends BasePresenter<IMessageView> {
    User user;

    public ChangePwdPresenter(IMessageView iMessageView) {
        super(iMessageView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String oldPwd, String newPwd, boolean hasPwd) {
        getView().showProgress(true);
        // hasPwd picks the endpoint. In both calls newPwd fills the last two arguments, and oldPwd
        // is ignored when hasPwd is false.
        if (hasPwd) {
            MiviroService.api().updatePwd(user.getId(), oldPwd, newPwd, newPwd)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg));
        } else {
            MiviroService.api().initPwd(user.getId(), newPwd, newPwd)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg));
        }
    }
}

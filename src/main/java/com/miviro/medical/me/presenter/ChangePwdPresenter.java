/*
 * Changes or first sets the password. With hasPwd true it calls the update endpoint with the
 * cached user's id, the old password and the new password twice. Otherwise it calls the init
 * endpoint with the new password twice. Both paths report success and the server message through
 * onLoadResult.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;

public class ChangePwdPresenter extends BasePresenter<IMessageView> {
    User user = (User) BaseApp.getInstance().getTag("user");

    public ChangePwdPresenter(IMessageView mView) {
        super(mView);
    }

    public void load(String oldPwd, String newPwd, boolean hasPwd) {
        getView().showProgress(true);
        // When hasPwd is false, oldPwd is not sent.
        if (hasPwd) {
            MiviroService.api()
                    .updatePwd(user.getId(), oldPwd, newPwd, newPwd)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        getView().onLoadResult(response.isSuccess(), response.msg);
                    });
        } else {
            MiviroService.api()
                    .initPwd(newPwd, newPwd)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        getView().onLoadResult(response.isSuccess(), response.msg);
                    });
        }
    }
}

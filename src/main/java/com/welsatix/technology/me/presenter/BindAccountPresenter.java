/*
 * Binds a new phone number or email to the cached user by changing the login name with a
 * verification code. On success it sets the matching bind flag on the cached User and saves it.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;
import com.miviro.base.BaseApp;

public class BindAccountPresenter extends BasePresenter<IMessageView> {
    /**
     * Set once in the constructor, so this field keeps whichever object the "user" tag held at
     * construction time.
     */
    User user;

    public BindAccountPresenter(IMessageView iMessageView) {
        super(iMessageView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String loginName, String code, String bindType) {
        getView().showProgress(true);
        MiviroService.api().changeLoginName(user.getId(), loginName, code)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Only "EMAIL" and "PHONE" set a flag; any other bindType still saves the
                        // user, unchanged.
                        switch (bindType) {
                            case "EMAIL":
                                user.setBindEmail(true);
                                break;
                            case "PHONE":
                                user.setBindPhone(true);
                                break;
                        }

                        MiviRoApp.getInstance().setUser(user);
                    }

                    getView().onLoadResult(response.isSuccess(), response.msg);
                });
    }
}

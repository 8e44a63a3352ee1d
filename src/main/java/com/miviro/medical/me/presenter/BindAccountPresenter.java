/*
 * Confirms a new phone or email login name with a verification code for the user cached under the
 * "user" tag. On success it flags that channel as bound on the cached user and saves it through
 * MiviRoApp.setUser.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;

public class BindAccountPresenter extends BasePresenter<IMessageView> {
    /**
     * Read once, when the presenter is created, so this instance keeps using that User object.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public BindAccountPresenter(IMessageView mView) {
        super(mView);
    }

    public void load(String loginName, String code, String bindType) {
        getView().showProgress(true);
        MiviroService.api()
                .changeLoginName(user.getId(), loginName, code)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Only "PHONE" and "EMAIL" set a flag; any other bindType still saves the
                        // user unchanged and reports the server's result.
                        switch (bindType) {
                            case "PHONE":
                                user.setBindPhone(true);
                                break;
                            case "EMAIL":
                                user.setBindEmail(true);
                                break;
                        }
                        MiviRoApp.getInstance().setUser(user);
                    }
                    getView().onLoadResult(response.isSuccess(), response.msg);
                });
    }
}

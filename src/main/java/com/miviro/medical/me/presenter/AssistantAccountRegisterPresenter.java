/*
 * Registers an assistant account from a user name and password through the remote API, then
 * reports the outcome to an IMessageView as a success flag and the server's message.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;

public class AssistantAccountRegisterPresenter extends BasePresenter<IMessageView> {

    public AssistantAccountRegisterPresenter(IMessageView mView) {
        super(mView);
    }

    public void load(String userName, String pwd) {
        getView().showProgress(true);
        MiviroService.api()
                .registerAssistantAccount(userName, pwd)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // Only the success flag and the server message reach the view; the response
                    // body is not read.
                    getView().onLoadResult(response.isSuccess(), response.msg);
                });
    }
}

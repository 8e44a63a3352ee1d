/*
 * Registers an assistant account from a user name and password and reports the server's success
 * flag and message to the view.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;

public class AssistantAccountRegisterPresenter extends BasePresenter<IMessageView> {
    public AssistantAccountRegisterPresenter(IMessageView iMessageView) {
        super(iMessageView);
    }

    public void load(String userName, String pwd) {
        getView().showProgress(true);

        // The AppTransformer is built around the view, and the single callback passes
        // response.isSuccess() and response.msg on to onLoadResult unchanged.
        MiviroService.api().registerAssistantAccount(userName, pwd)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg));
    }
}

/*
 * Fetches one message's detail for the current user and passes the server's success flag, its
 * message and the Message to the view.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.me.mutitype.mode.Message;
import com.miviro.base.BaseApp;

public class MessageDetailPresenter extends BasePresenter<MessageDetailPresenter.View> {
    User user;

    public MessageDetailPresenter(View view) {
        super(view);
        // The user is captured once; its id and user type go with every detail request.
        user = BaseApp.getInstance().getTag("user");
    }

    public void load(String id) {
        getView().showProgress(true);
        // The client type is the fixed value "APP", the same one the message list sends.
        MiviroService.api().getMessageDetail(user.getId(), id, user.getUserType(), "APP")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg, response.data);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String message, Message data);
    }
}

/*
 * Loads one message's detail for the current user and passes the success flag, the server message
 * and the message object to the view. The request carries the user id, the message id, the user's
 * type and the fixed channel "APP".
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.me.mutitype.mode.Message;

public class MessageDetailPresenter extends BasePresenter<MessageDetailPresenter.View> {
    /**
     * Read once when the presenter is built, so every load uses that same user.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public MessageDetailPresenter(View iFragmentView) {
        super(iFragmentView);
    }

    public void load(String messageId) {
        getView().showProgress(true);
        MiviroService.api().getMessageDetail(user.getId(), messageId, user.getUserType(), "APP")
                .compose(new AppTransformer<Response<Message>>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg, response.data);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Message message);
    }
}

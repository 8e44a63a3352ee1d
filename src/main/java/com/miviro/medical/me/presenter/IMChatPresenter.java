/*
 * Sends a text message from the cached user to a target user and passes the success flag, the
 * server message and the raw response data to the view.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

public class IMChatPresenter extends BasePresenter<IMChatPresenter.View> {
    User user = (User) MiviRoApp.getInstance().getTag("user");

    public IMChatPresenter(View mView) {
        super(mView);
    }

    public void load() {
    }

    /**
     * The sender is the user read when the presenter was built, and the response data reaches the
     * view untyped, as Object.
     */
    public void sendText(String msg, String targetUserId) {
        MiviroService.api()
                .sendMessage(user.getId(), targetUserId, msg)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onSendResult(response.isSuccess(), response.msg, response.data);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onSendResult(boolean success, String msg, Object obj);
    }
}

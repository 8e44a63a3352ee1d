/*
 * Sends a text message from the cached user to a target user and passes the server's result and
 * returned data on to the view.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;

public class IMChatPresenter extends BasePresenter<IMChatPresenter.View> {
    /**
     * Read once in the constructor; sendText uses its id as the sender.
     */
    User user;

    public IMChatPresenter(View view) {
        super(view);
        user = (User) MiviRoApp.getInstance().getTag("user");
    }

    public void load() {

    }

    public void sendText(String content, String targetUser) {
        // No progress is shown before this request, and the response data is passed on as a plain
        // Object.
        MiviroService.api().sendMessage(user.getId(), targetUser, content)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onSendResult(response.isSuccess(), response.msg, response.data));
    }


    public interface View extends IBaseView.IFragmentView {
        void onSendResult(boolean success, String msg, Object data);
    }
}

/*
 * Posts a comment with a type and score on a topic as the current user, and hands the success flag
 * and message to the view.
 */
package com.welsatix.technology.interact.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;
import com.miviro.base.BaseApp;

public class PublishCommentPresenter extends BasePresenter<IMessageView> {
    /**
     * Read once when the presenter is built, so load does not see a login that happens after that.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public PublishCommentPresenter(IMessageView view) {
        super(view);
    }

    public void load(String topicId, String content, String type, String score) {
        // Assistant accounts post as their associated user. With no user the id sent stays empty.
        // The API takes score before type, the reverse of this method's parameter order.
        String associateUserId = "";
        if (user != null) {
            if ("ASSISTANT".equals(user.getUserType())) {
                associateUserId = user.getAssociateUserId();
            } else {
                associateUserId = user.getId();
            }
        }
        getView().showProgress(true);
        MiviroService.api().publishComment(topicId, associateUserId, content, score, type)
                .compose(new AppTransformer<>(getView())).subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg);
                });
    }
}

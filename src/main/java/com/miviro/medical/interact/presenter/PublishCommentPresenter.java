/*
 * Posts a comment or reply on an object and reports success and message to the view. The poster is
 * the user read from the app-wide "user" tag when the presenter is built.
 */
package com.miviro.medical.interact.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;

/**
 * 评论 回复 presenter
 */
public class PublishCommentPresenter extends BasePresenter<IMessageView> {

    User user ;
    public PublishCommentPresenter(IMessageView iMessageView) {
        super(iMessageView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String objectId, String content, String type, String score) {
        String userId = "";
        if(user!=null){
            // An "ASSISTANT" user posts under the associated user id. With no user an empty id is
            // sent.
            if("ASSISTANT".equals(user.getUserType())){
                userId = user.getAssociateUserId();
            }else{
                userId = user.getId();
            }
        }

        getView().showProgress(true);
        // The service takes score before type, the reverse of this method's parameter order.
        MiviroService.api().publishComment(objectId,userId,content,score,type)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(),response.msg));
    }
}

/*
 * Fetches the follow status between the cached user and a target user and passes the server's
 * status string to the view.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

public class FollowInfoPresenter extends BasePresenter<FollowInfoPresenter.View> {
    User user = (User) BaseApp.getInstance().getTag("user");

    public FollowInfoPresenter(View mView) {
        super(mView);
    }

    public void load(String targetUserId) {
        // With no cached user, or one not logged in, no request is made and the view gets no
        // callback.
        if (user == null || !user.isLogined()) return;
        MiviroService.api()
                .getFollowStatus(targetUserId, user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onFollowStatusResult(response.isSuccess(), response.msg, response.data);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onFollowStatusResult(boolean success, String msg, String status);
    }
}

/*
 * Fetches the follow status between the cached user and a target id, and passes the status string
 * on to the view.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;

public class FollowInfoPresenter extends BasePresenter<FollowInfoPresenter.View> {
    User user;

    public FollowInfoPresenter(View view) {
        super(view);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String targetId) {
        // Without a cached, logged-in user this returns silently: no request is made, no progress
        // is shown and the view gets no callback.
        if (user==null|| !user.isLogined()){
            return;
        }
        MiviroService.api().getFollowStatus(targetId, user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(status -> getView().onFollowStatusResult(status.isSuccess(), status.msg, status.data));
    }

    public interface View extends IBaseView.IFragmentView {
        void onFollowStatusResult(boolean success, String msg, String status);
    }
}

/*
 * Loads a user's profile by id, and adds or removes an operation on an object for the current
 * user. The profile request uses the id passed in. Both operation requests use the id of the user
 * read once when the presenter is built. Profile data goes to onUserResult; operation results go
 * to onOperateResult with the requested type echoed back.
 */
package com.welsatix.technology.interact.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;

public class UserDetailPresenter extends BasePresenter<UserDetailPresenter.View> {
    /**
     * Read when the presenter is built and used only by the two operation methods. load does not
     * use it.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public UserDetailPresenter(View view) {
        super(view);
    }

    public void load(String userId) {
        getView().showProgress(true);
        // Success, message and user data are passed on unchanged, so on failure the view may
        // receive null data.
        MiviroService.api().getUserInfo(userId).compose(new AppTransformer<>(getView())).subscribe(
                response -> {
                    getView().onUserResult(response.isSuccess(), response.msg, response.data);
                }
        );
    }

    public void objectOperate(String commentObjectId, String objectType, String type) {
        getView().showProgress(true);
        MiviroService.api().objectOperate(commentObjectId, user.getId(), objectType, type).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // Returning type lets the same callback report both adding and removing an
                    // operation.
                    getView().onOperateResult(response.isSuccess(), response.msg, type);
                });
    }

    public void delObjectOperate(String commentObjectId, String objectType, String type) {
        getView().showProgress(true);
        // Same arguments and callback as objectOperate, but sent to the delete endpoint.
        MiviroService.api().deleteObjectOperate(commentObjectId, user.getId(), objectType, type).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, type);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onUserResult(boolean success, String msg, User user);

        void onOperateResult(boolean success, String msg, String operateType);
    }
}

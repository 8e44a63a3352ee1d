/*
 * Sends an add or a remove of one operation on an object for the logged-in user, and reports the
 * result together with the operation type it was asked for. Both methods read the user fresh from
 * the application's "user" tag on each call, so the presenter needs no user when it is built.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

public class ObjectOperatePresenter extends BasePresenter<ObjectOperatePresenter.View> {

    User user;

    public interface View extends IBaseView.IFragmentView {
        void onOperateResult(boolean isSuccess, String msg, String type);
    }

    public ObjectOperatePresenter(View view) {
        super(view);
    }

    /**
     * The type is echoed to onOperateResult; delObjectOperate echoes the same argument, so the
     * callback alone does not show whether an add or a remove finished.
     */
    public void objectOperate(String id, String objectType, String type) {
        user = (User) BaseApp.getInstance().getTag("user");
        this.getView().showProgress(true);

        MiviroService.api()
                .objectOperate(id, user.getId(), objectType, type)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    this.getView().onOperateResult(response.isSuccess(), response.msg, type);
                });
    }

    public void delObjectOperate(String id, String objectType, String type) {
        this.getView().showProgress(true);
        user = (User) BaseApp.getInstance().getTag("user");

        MiviroService.api()
                .deleteObjectOperate(id, user.getId(), objectType, type)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    this.getView().onOperateResult(response.isSuccess(), response.msg, type);
                });

    }

}

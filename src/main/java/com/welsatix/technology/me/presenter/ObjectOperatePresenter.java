/*
 * Sends add and remove operation requests on an object for the current user. Both report through
 * the same onOperateResult callback, with the operateType echoed back.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;

public class ObjectOperatePresenter  extends BasePresenter<ObjectOperatePresenter.View> {
    User user;
    public interface View extends IBaseView.IFragmentView  {
        void onOperateResult(boolean isSuccess, String message, String type);
    }

    public ObjectOperatePresenter(View view) {
        super(view);

    }

    //收藏/关注/访问操作
    public void objectOperate(String id, String objType, String operateType) {
        // The user is read from the application's tag on every call, so the id sent is whichever
        // user is cached at that moment.
        user = (User) BaseApp.getInstance().getTag("user");

        getView().showProgress(true);
        MiviroService.api().objectOperate(id, user.getId(), objType, operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // Echoing operateType lets one callback tell results of different operation
                    // types apart; it does not tell an add from a remove of the same type.
                    getView().onOperateResult(response.isSuccess(), response.msg, operateType);
                });

    }

    //取消收藏/关注/访问操作
    public void delObjectOperate(String id, String objType, String operateType) {
        getView().showProgress(true);
        // Same per-call read of the cached user as objectOperate.
        user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().deleteObjectOperate(id, user.getId(),
                objType, operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, operateType);
                });
    }
}

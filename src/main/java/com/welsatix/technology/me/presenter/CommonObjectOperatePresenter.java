/*
 * Adds or removes an operation on an object for the user cached under the "user" tag. It drives
 * the activity's progress directly and binds each request to the activity lifecycle. Both methods
 * report through one callback that echoes operateType, so one view can tell the results apart.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.miviro.base.BaseActivity;
import com.miviro.base.BaseApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommonObjectOperatePresenter {

    BaseActivity context;
    CommonObjectOperatePresenter.View mView;

    User user;

    public CommonObjectOperatePresenter(BaseActivity context, CommonObjectOperatePresenter.View mView) {
        this.context = context;
        this.mView = mView;
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void objectOperate(String objectId, String objectType, String operateType) {
        context.showProgress(true);
        // The request runs on the io scheduler and the result arrives on the main thread.
        // doFinally hides progress after success, after an error, or when the lifecycle binding
        // disposes the request.
        MiviroService.api().objectOperate(objectId, user.getId(), objectType, operateType)
                .compose(context.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> context.showProgress(false))
                .subscribe(response -> mView.onOperateResult(response.isSuccess(), response.msg, operateType),
                        throwable -> mView.onOperateResult(false, throwable.getMessage(), operateType));
    }

    public void delObjectOperate(String objectId, String objectType, String operateType) {
        context.showProgress(true);
        // Same pipeline as objectOperate, sent to the delete endpoint.
        MiviroService.api().deleteObjectOperate(objectId, user.getId(), objectType, operateType)
                .compose(context.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> context.showProgress(false))
                .subscribe(response -> mView.onOperateResult(response.isSuccess(), response.msg, operateType),
                        throwable -> mView.onOperateResult(false, throwable.getMessage(), operateType));
    }

    public interface View {
        void onOperateResult(boolean success, String msg, String operateType);
    }

}

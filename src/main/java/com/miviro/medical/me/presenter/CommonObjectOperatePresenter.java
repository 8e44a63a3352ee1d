/*
 * Performs and undoes an operation on an object, given by id, object type and operation type, for
 * the user cached at construction; it is bound to a BaseActivity rather than BasePresenter. Each
 * call shows the activity's progress and ties the request to the activity lifecycle. It runs the
 * request on the IO scheduler, delivers results on the main thread, and hides progress in
 * doFinally. The operation type is echoed back to View.onOperateResult.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseActivity;
import com.miviro.base.BaseApp;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommonObjectOperatePresenter {
    BaseActivity context;
    View mView;
    User user;

    public CommonObjectOperatePresenter(BaseActivity context, View mView) {
        this.context = context;
        this.mView = mView;
        user = (User) BaseApp.getInstance().getTag("user");
    }

    /**
     * Errors are handled here as well, passing the throwable's message as the failure text;
     * doFinally hides progress after success, error or disposal alike.
     */
    public void objectOperate(String objId, String objType, String type) {
        context.showProgress(true);
        MiviroService.api()
                .objectOperate(objId, user.getId(), objType, type)
                .compose(context.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    context.showProgress(false);
                })
                .subscribe(response -> {
                    mView.onOperateResult(response.isSuccess(), response.msg, type);
                }, throwable -> {
                    mView.onOperateResult(false, throwable.getMessage(), type);
                });
    }

    /**
     * Same pipeline as objectOperate, against the delete endpoint.
     */
    public void delObjectOperate(String objId, String objType, String type) {
        context.showProgress(true);
        MiviroService.api()
                .deleteObjectOperate(objId, user.getId(), objType, type)
                .compose(context.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    context.showProgress(false);
                })
                .subscribe(response -> {
                    mView.onOperateResult(response.isSuccess(), response.msg, type);
                }, throwable -> {
                    mView.onOperateResult(false, throwable.getMessage(), type);
                });
    }

    public interface View {
        void onOperateResult(boolean success, String msg, String type);
    }
}

/*
 * Requests a verification code for an account and reports the outcome to a plain View callback.
 * Instead of BasePresenter it uses the given activity directly to show progress and to bind the
 * request to its lifecycle.
 */
package com.welsatix.technology.pub.presenter;

import com.welsatix.technology.api.MiviroService;
import com.miviro.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerifyCodePresenter {

    private BaseActivity mContext;
    private View mView;

    public VerifyCodePresenter(View mView, BaseActivity mContext) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void send(String account,@FLAG String flag) {
        mContext.showProgress(true);
        // The request subscribes on the io scheduler and delivers on the main thread; the order of
        // observeOn and subscribeOn here does not change that. doFinally hides progress after
        // success, error or disposal, and an error is reported as a failed send carrying the
        // throwable's message.
        MiviroService.api().getVerifyCode(account, flag)
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> mContext.showProgress(false))
                .subscribe(response -> mView.onSendResult(response.isSuccess(), response.msg),
                        throwable -> mView.onSendResult(false, throwable.getMessage()));
    }

    /**
     * Values to pass as flag in send; with SOURCE retention the annotation is not kept in class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FLAG {
        String REGISTER = "REGIST";
        String FORGET = "FORGET";
        String CHANGE = "CHANGE";
    }

    public interface View {
        void onSendResult(boolean success, String msg);
    }

}

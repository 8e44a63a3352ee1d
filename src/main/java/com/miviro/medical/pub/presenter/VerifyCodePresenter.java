/*
 * Asks the server to send a verification code to a mobile number for a purpose given by one of the
 * FLAG strings, and reports the outcome through onSendResult.
 */
package com.miviro.medical.pub.presenter;

import com.miviro.base.BaseActivity;
import com.miviro.medical.api.MiviroService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerifyCodePresenter {

    /**
     * Source retention only: FLAG just groups the string values passed as the flag argument of
     * send.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FLAG {
        String REGISTER = "REGIST";
        String CHANGE = "CHANGE";
        String FORGET = "FORGET";
    }

    public interface View {
        void onSendResult(boolean success, String msg);
    }

    private View mView;
    private BaseActivity mContext;

    public VerifyCodePresenter(View view, BaseActivity context) {
        this.mContext = context;
        this.mView = view;
    }

    public void send(String mobile, String flag) {
        // Progress shown here is hidden by doFinally, after either success or error.
        mContext.showProgress(true);
        // The request runs on the io scheduler, is tied to the activity's lifecycle, and its
        // result is handled on the main thread.
        MiviroService.api().getVerifyCode(mobile, flag)
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> mContext.showProgress(false))
                .subscribe(response -> {
                    mView.onSendResult(response.isSuccess(), response.msg);
                }, throwable -> mView.onSendResult(false, throwable.getMessage()));
    }
}

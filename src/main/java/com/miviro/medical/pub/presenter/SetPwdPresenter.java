/*
 * Drives account registration and password reset for a fragment view: each method shows progress
 * on the view, calls the remote API, passes the stream through an AppTransformer built from the
 * view, and reports the response's success flag and message through onLoadResult.
 */
package com.miviro.medical.pub.presenter;

import android.text.TextUtils;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetPwdPresenter extends BasePresenter<SetPwdPresenter.View> {

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg);
    }

    public SetPwdPresenter(SetPwdPresenter.View view) {
        super(view);
    }

    public void register(String name, String verifyCode, String password, String inviteCode) {
        // A null invite code becomes an empty string, so the optional code is always sent as a
        // string.
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = "";
        }
        getView().showProgress(true);
        MiviroService.api().register(name, verifyCode, password, inviteCode)
                .compose(new AppTransformer<>(getView()))
                .subscribe(newsResponse -> getView().onLoadResult(newsResponse.isSuccess(), newsResponse.msg));
    }

    public void forgetPwd(String name, String verifyCode, String password) {
        getView().showProgress(true);
        // Reset takes two requests in order: the code is checked first, and only a successful
        // check with data lets the password update go out.
        MiviroService.api().forgetVerify(name, verifyCode).flatMap(response -> {
            if (response.isSuccess() && response.data != null) {
                String tempkey = response.data.get("tempkey");
                Map<String, String> params = new HashMap<>();
                params.put("loginName", name);
                params.put("password", password);
                // The temp key is stored under the login name plus "tempkey", e.g. name "abc"
                // gives the key "abctempkey".
                params.put(name + "tempkey", tempkey);
                return MiviroService.api().forgetUpdatePwd(params);
            }
            // A failed or empty verification skips the update and yields a Response with code
            // "0001" and the server message, so the subscriber still receives exactly one
            // response.
            return Observable.just(new Response("0001", response.msg));
        }).compose(new AppTransformer<>(getView()))
                .subscribe(newsResponse -> getView().onLoadResult(newsResponse.isSuccess(), newsResponse.msg));

    }

}

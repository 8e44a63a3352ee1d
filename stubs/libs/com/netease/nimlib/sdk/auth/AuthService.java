// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth.AuthService), written from the program's use.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.ResponseCode;

/**
 * Logs an account in and out. With no IM server to ask, any account and token that the backend
 * handed out are taken; the account stays logged in on the device until logout.
 */
public class AuthService {

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return callback -> callback.onFailed(ResponseCode.RES_EPARAM);
        }
        LocalStore.get().setLogin(info);
        return callback -> callback.onSuccess(info);
    }

    public void logout() {
        LocalStore.get().clearLogin();
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.NimUIKit), written from the program's use.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;

/**
 * The entry to the IM screens: logs in through the SDK and tells who accounts are.
 */
public class NimUIKit {

    private static final UserInfoProvider USER_INFO_PROVIDER =
            account -> NIMClient.getService(UserService.class).getUserInfo(account);

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                if (callback != null) callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) callback.onException(exception);
            }
        });
    }

    /**
     * Gives the profiles saved on the device; an account without one gives null.
     */
    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }
}

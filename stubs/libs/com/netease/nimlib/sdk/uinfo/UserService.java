// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.UserService), written from the program's use.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * Reads and changes the profiles of accounts.
 */
public class UserService {

    /**
     * Changes fields of the logged-in account's profile.
     */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        LocalStore store = LocalStore.get();
        String account = store.account();
        if (account == null) return callback -> callback.onFailed(ResponseCode.RES_FORBIDDEN);
        // Kept on this device only; the SDK saves the fields on its server.
        store.updateUser(account, fields);
        return callback -> callback.onSuccess(null);
    }

    /**
     * @return null when the account never saved a profile on this device
     */
    public NimUserInfo getUserInfo(String account) {
        return LocalStore.get().user(account);
    }
}

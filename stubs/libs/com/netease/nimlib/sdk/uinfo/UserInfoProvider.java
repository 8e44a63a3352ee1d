// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.UserInfoProvider), written from the program's use.
package com.netease.nimlib.sdk.uinfo;

import java.io.Serializable;

/**
 * Tells who an account is.
 */
public interface UserInfoProvider {

    /**
     * @return null when nothing is known of the account
     */
    UserInfo getUserInfo(String account);

    interface UserInfo extends Serializable {

        String getAccount();

        String getName();

        String getAvatar();
    }
}

// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.model.NimUserInfo), written from the program's use.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * The profile of an IM account.
 */
public interface NimUserInfo extends UserInfoProvider.UserInfo {

    /**
     * The free text the account keeps with its profile.
     */
    String getExtension();
}

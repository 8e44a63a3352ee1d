// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum), written from the program's use.
package com.netease.nimlib.sdk.uinfo.constant;

/**
 * The fields of a profile that can be changed.
 */
public enum UserInfoFieldEnum {
    Name,
    AVATAR,
    EXTEND
}

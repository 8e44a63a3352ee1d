// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum), written from the program's use.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /** A conversation of two accounts. */
    P2P,
    /** A conversation of a group. */
    Team
}

// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum), written from the program's use.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    /** A notice shown in the conversation, not sent by a person. */
    tip
}

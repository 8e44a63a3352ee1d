// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.IMMessage), written from the program's use.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * One message of a conversation.
 */
public interface IMMessage extends Serializable {

    String getUuid();

    /**
     * The conversation's id: the other account of a P2P conversation, else the group's id.
     */
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    /**
     * When it was sent, in milliseconds since 1970.
     */
    long getTime();
}

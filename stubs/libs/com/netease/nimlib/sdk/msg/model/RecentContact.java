// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.RecentContact), written from the program's use.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A conversation of the logged-in account, seen through its latest message.
 */
public interface RecentContact {

    /**
     * The conversation's id: the other account of a P2P conversation, else the group's id.
     */
    String getContactId();

    SessionTypeEnum getSessionType();

    long getTime();

    /**
     * Messages from others in the conversation that the account has not opened yet.
     */
    int getUnreadCount();

    /**
     * The name of the latest message's sender, or the sender's account when it has no name.
     */
    String getFromNick();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    MsgAttachment getAttachment();

    String getRecentMessageId();
}

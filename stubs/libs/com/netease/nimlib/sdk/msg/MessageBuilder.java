// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder), written from the program's use.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Makes messages of the logged-in account.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalStore.newMessage(sessionId, sessionType, LocalStore.get().account(), MsgTypeEnum.text, text,
                System.currentTimeMillis());
    }

    /**
     * A message that is never sent, only used as the anchor of a query: messages before time.
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return LocalStore.newMessage(sessionId, sessionType, LocalStore.get().account(), MsgTypeEnum.text, "", time);
    }
}

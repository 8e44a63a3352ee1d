// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService), written from the program's use.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends the logged-in account's messages and reads its conversations, all kept on the device.
 */
public class MsgService {

    /**
     * Stores message and tells the observers of {@link MsgServiceObserve} about it.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalStore store = LocalStore.get();
        String account = store.account();
        if (account == null || !account.equals(message.getFromAccount())) {
            return callback -> callback.onFailed(ResponseCode.RES_FORBIDDEN);
        }
        if (TextUtils.isEmpty(message.getSessionId())) return callback -> callback.onFailed(ResponseCode.RES_EPARAM);
        // The resend flag is not read here; the SDK uses it to send a failed message again.
        store.insertSent(message);
        // Sent messages reach the receive observers here, whereas the SDK tells them only of
        // incoming ones.
        NIMClient.getService(MsgServiceObserve.class).notifyReceive(Collections.singletonList(message));
        return callback -> callback.onSuccess(null);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        LocalStore store = LocalStore.get();
        String account = store.account();
        if (account == null) return callback -> callback.onFailed(ResponseCode.RES_FORBIDDEN);
        List<RecentContact> contacts = store.recentContacts(account);
        return callback -> callback.onSuccess(contacts);
    }

    /**
     * @return the messages of the logged-in account that have these ids; empty when none is
     * logged in
     */
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        LocalStore store = LocalStore.get();
        String account = store.account();
        if (account == null || uuids == null) return new ArrayList<>();
        return store.messagesByUuid(account, uuids);
    }

    /**
     * Up to limit messages of the anchor's conversation sent before the anchor, which is left out.
     *
     * @param asc true for the oldest first, false for the latest first
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        LocalStore store = LocalStore.get();
        String account = store.account();
        if (account == null) return callback -> callback.onFailed(ResponseCode.RES_FORBIDDEN);
        if (anchor == null || direction != QueryDirectionEnum.QUERY_OLD) {
            return callback -> callback.onFailed(ResponseCode.RES_EPARAM);
        }
        List<IMMessage> messages = store.messagesBefore(account, anchor.getSessionId(), anchor.getSessionType(),
                anchor.getTime(), limit);
        if (asc) Collections.reverse(messages);
        return callback -> callback.onSuccess(messages);
    }

    /**
     * Marks the logged-in account's messages in a conversation as read.
     */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalStore store = LocalStore.get();
        String owner = store.account();
        if (owner != null) store.markRead(owner, account, sessionType);
    }
}

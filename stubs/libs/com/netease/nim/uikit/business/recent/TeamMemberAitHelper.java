// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.recent.TeamMemberAitHelper), written from the program's use.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the group messages that mention ("@") the logged-in account, and marks the conversations
 * that hold them.
 */
public class TeamMemberAitHelper {

    private static final Map<String, Set<String>> AITED = new HashMap<>();

    /**
     * @return true for a group text that holds "@" and the logged-in account
     */
    public static boolean isAitMessage(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getMsgType() != MsgTypeEnum.text || message.getContent() == null) {
            return false;
        }
        String account = LocalStore.get().account();
        return account != null && message.getContent().contains("@" + account);
    }

    /**
     * Remembers, for as long as the app runs, which messages of the conversation mention the
     * account.
     */
    public static synchronized void setRecentContactAited(RecentContact recentContact, Set<IMMessage> messages) {
        Set<String> uuids = new HashSet<>();
        for (IMMessage message : messages) uuids.add(message.getUuid());
        AITED.put(recentContact.getSessionType().name() + "/" + recentContact.getContactId(), uuids);
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.recent.RecentCustomization), written from the program's use.
package com.netease.nim.uikit.api.model.recent;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * How the list of conversations describes a conversation's latest message.
 */
public class RecentCustomization {

    /**
     * A text shows as it is; other messages show their kind in brackets.
     */
    public String getDefaultDigest(RecentContact recent) {
        if (recent.getMsgType() == MsgTypeEnum.text) return recent.getContent();
        if (recent.getMsgType() == MsgTypeEnum.tip) {
            return TextUtils.isEmpty(recent.getContent()) ? "[通知提醒]" : recent.getContent();
        }
        return "[未知]";
    }
}

/*
 * Opens a one-to-one chat screen on top of the UI kit's P2P message activity, replacing its
 * message fragment with ChatMessageFragment and its layout with act_chat. start puts the contact
 * account, the customization and an optional anchor message into the intent. fragment() later
 * passes those same extras on as the fragment's arguments and adds the P2P session type.
 */
package com.miviro.medical.me.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miviro.medical.R;
import com.miviro.medical.me.ChatMessageFragment;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 不需要在自定义UI的页面直接继承BaseMessageActivity或P2PMessageActivity或GroupMessageActivity，直接使用这3个Activity即可，不需要做任何配置。直接替换fragment的生成
 */
public class ChatActivity extends P2PMessageActivity {

    /**
     * 启动单聊页面
     *
     * @param context       上下文
     * @param contactId     联系人账号
     * @param customization UI定制扩展
     * @param locateMessage 定位消息,用于从消息记录页面跳转到会话定位到该条消息
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage locateMessage) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        // The anchor key is added only for a real message, so a plain launch opens the
        // conversation without jumping to a specific message.
        if (locateMessage != null) {
            intent.putExtra("anchor", locateMessage);
        }
        intent.setClass(context, ChatActivity.class);
        // CLEAR_TOP with SINGLE_TOP means that if a ChatActivity is already in the task, the
        // activities above it are removed and that instance receives the new intent instead of a
        // second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MessageFragment fragment() {
        // getExtras() can return null when an intent has no extras; launches through start()
        // always carry at least "account", so the bundle exists on that path.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new ChatMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.container);

        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_chat;
    }
}

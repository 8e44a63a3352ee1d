package com.miviro.medical.me;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/** 消息中心 */
public class ChatMessageFragment extends MessageFragment {
}

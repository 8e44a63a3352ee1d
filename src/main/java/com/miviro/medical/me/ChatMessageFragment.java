package com.welsatix.technology.me;

/** 消息中心 */
public class ChatMessageFragment extends MessageFragment {
}

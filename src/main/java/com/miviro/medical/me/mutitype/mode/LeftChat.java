package com.miviro.medical.me.mutitype.mode;

/**
 * Chat message shown on the left, holding avatar URL and text.
 */
public class LeftChat {
    public String headUrl;
    public String content;

    public LeftChat(String headUrl, String content) {
        this.headUrl = headUrl;
        this.content = content;
    }
}

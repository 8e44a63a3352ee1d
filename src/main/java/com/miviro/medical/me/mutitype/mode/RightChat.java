package com.miviro.medical.me.mutitype.mode;

/**
 * Chat message shown on the right, holding avatar URL and text.
 */
public class RightChat {
    public String headUrl;
    public String content;

    public RightChat(String headUrl,String content){
        this.headUrl = headUrl;
        this.content = content;
    }
}

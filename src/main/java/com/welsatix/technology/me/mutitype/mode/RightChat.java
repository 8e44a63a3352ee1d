/*
 * Holds an avatar URL and the text of one chat entry, given when the object is constructed.
 */
package com.welsatix.technology.me.mutitype.mode;

public class RightChat {

    public String headUrl;
    public String content;

    public RightChat(String headUrl, String content) {
        this.headUrl = headUrl;
        this.content = content;
    }
}

/*
 * Holds an avatar URL and the text content of one chat entry, both set at construction.
 */
package com.welsatix.technology.me.mutitype.mode;

public class LeftChat {

    public String headUrl;
    public String content;

    public LeftChat(String headUrl, String content) {
        this.headUrl = headUrl;
        this.content = content;
    }
}

package com.miviro.medical.me.mutitype;

/**
 * Holds the text and icon string of one chat message for a left-side row.
 */
public class ChatLeft {
    public String content;
    public String icon;
}

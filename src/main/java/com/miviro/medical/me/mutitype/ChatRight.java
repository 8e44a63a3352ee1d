package com.miviro.medical.me.mutitype;

/**
 * Holds the text and icon string of one chat message for a right-side row.
 */
public class ChatRight {
    public String content;
    public String icon;
}

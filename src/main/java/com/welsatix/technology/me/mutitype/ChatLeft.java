/*
 * Plain holder that pairs an icon string with message content, using public fields and no
 * behavior.
 */
package com.welsatix.technology.me.mutitype;

public class ChatLeft {
    public String icon;
    public String content;
}

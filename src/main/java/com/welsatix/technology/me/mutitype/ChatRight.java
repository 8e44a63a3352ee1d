/*
 * Holds the same two public string fields as ChatLeft, as its own type so a multitype adapter can
 * register a distinct binder for it.
 */
package com.welsatix.technology.me.mutitype;

public class ChatRight {
    public String icon;
    public String content;
}

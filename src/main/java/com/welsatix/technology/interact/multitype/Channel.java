/*
 * Plain holder for a channel's name, editable flag and position; onEdit starts false because the
 * constructor does not set it.
 */
package com.welsatix.technology.interact.multitype;

public class Channel {
    public String name;
    public boolean editable;
    public int position;
    public boolean onEdit;

    public Channel(boolean editable, String name, int position) {
        this.editable = editable;
        this.name = name;
        this.position = position;
    }
}

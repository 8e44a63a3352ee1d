/*
 * Plain holder for a tab: its name, its position, whether it can be edited, and an onEdit flag.
 */
package com.miviro.medical.interact.multitype;

/**
 * 类描述：tab信息
 */
public class Channel {

    public Channel(boolean editable, String name, int position) {
        this.editable = editable;
        this.name = name;
        this.position = position;
    }

    public boolean editable;
    public String name;
    public int position;
    public boolean onEdit;
}

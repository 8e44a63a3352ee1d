package com.miviro.medical.me.mutitype.mode;

/**
 * Selectable interest tag holding a name, with selected starting false.
 */
public class Interest {
    public String name;
    public boolean selected;

    public Interest(String name) {
        this.name = name;
    }
}

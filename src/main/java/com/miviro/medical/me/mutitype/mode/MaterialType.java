package com.miviro.medical.me.mutitype.mode;

/**
 * Selectable material-type option with a name.
 */
public class MaterialType {
    public boolean selected;
    public String name;

    public MaterialType() {
    }

    public MaterialType(String name) {
        this.name = name;
    }
}

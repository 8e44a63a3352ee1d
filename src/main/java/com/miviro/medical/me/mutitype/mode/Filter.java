package com.miviro.medical.me.mutitype.mode;

/**
 * Filter option belonging to a type group, with a display name and a selected flag.
 */
public class Filter {
    public String name;
    public String type;
    public boolean selected;

    /**
     * Leaves selected false.
     */
    public Filter(String type, String item) {
        this.name = item;
        this.type = type;
    }

    public Filter(String type, String item, boolean selected) {
        this.name = item;
        this.selected = selected;
        this.type = type;
    }

    @Override
    public String toString() {
        return name;
    }
}

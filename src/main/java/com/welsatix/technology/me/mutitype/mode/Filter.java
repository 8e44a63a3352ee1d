/*
 * A named filter option with a category type and a selection flag; toString returns the name, so
 * views that render items through toString show it.
 */
package com.welsatix.technology.me.mutitype.mode;

public class Filter {

    public String name;
    public String type;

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

    public boolean selected;

    @Override
    public String toString() {
        return name;
    }
}

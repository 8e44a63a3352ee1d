package com.miviro.medical.interact.multitype.model;

/**
 * One entry of an action sheet: the label shown and the action type handled on click.
 */
public class Actions {

    public String label;
    public String type;

    /**
     * Both values are stored as given; nothing is checked.
     */
    public Actions(String label, String type) {
        this.label = label;
        this.type = type;
    }

    /**
     * The bottom sheet shows each entry's toString(), so this is the label.
     */
    @Override
    public String toString() {
        return label;
    }
}

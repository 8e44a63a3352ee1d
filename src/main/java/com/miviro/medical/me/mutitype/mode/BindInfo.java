/*
 * Describes one row in a binding list: label, current value, hint, target route, arrow visibility
 * and bound state.
 */
package com.miviro.medical.me.mutitype.mode;

public class BindInfo {
    public String bindType;
    public String itemName;
    public String content;
    public String hint;
    public String route;
    public boolean showArrow;
    public boolean isBind;
    public int type;
    /**
     * Values for type. A row built with the second constructor keeps type 0, which matches neither
     * value.
     */
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_ROUTE = 2;

    /**
     * Sets type to TYPE_INPUT. The second constructor takes the same values with route and
     * showArrow swapped and leaves type unset.
     */
    public BindInfo(String bindType1,String itemName, String content, String hint, boolean showArrow, String route, boolean isBind) {
        this.itemName = itemName;
        this.content = content;
        this.hint = hint;
        this.showArrow = showArrow;
        this.type = TYPE_INPUT;
        this.route = route;
        this.isBind = isBind;
        this.bindType = bindType1;
    }

    public BindInfo(String bindType1,String itemName, String content, String hint, String route, boolean showArrow, boolean isBind) {
        this.itemName = itemName;
        this.content = content;
        this.hint = hint;
        this.showArrow = showArrow;
        this.route = route;
        this.isBind = isBind;
        this.bindType = bindType1;
    }

    public BindInfo(String bindType1,String itemName, String content, String hint, boolean isBind, boolean showArrow) {
        // Delegates with an empty route, so rows built this way also get TYPE_INPUT.
        this(bindType1,itemName, content, hint, showArrow, "", isBind);
        this.isBind = isBind;
    }
}

/*
 * Describes one row of an account-binding list: label, content, hint, arrow flag, route and
 * whether the account is bound. The first and third constructors set type to TYPE_INPUT; the
 * second leaves it 0, which matches neither constant.
 */
package com.welsatix.technology.me.mutitype.mode;

public class BindInfo {

    public static final int TYPE_INPUT = 1;
    public static final int TYPE_ROUTE = 2;

    public String bindType;
    public String itemName;
    public String content;
    public String hint;

    public boolean showArrow;
    public int type;
    public String route;
    public boolean isBind;

    /**
     * Parameter order here is (showArrow, route) and in the next constructor (route, showArrow);
     * Java picks the overload by argument types, so swapping the two arguments calls the other
     * constructor and changes type.
     */
    public BindInfo(String bindType, String itemName, String content, String hint, boolean showArrow, String route, boolean isBind) {
        this.itemName = itemName;
        this.content = content;
        this.hint = hint;
        this.showArrow = showArrow;
        this.type = TYPE_INPUT;
        this.route = route;
        this.isBind = isBind;
        this.bindType = bindType;
    }

    public BindInfo(String bindType, String itemName, String content, String hint, String route, boolean showArrow, boolean isBind) {
        this.itemName = itemName;
        this.content = content;
        this.hint = hint;
        this.showArrow = showArrow;
        this.route = route;
        this.isBind = isBind;
        this.bindType = bindType;
    }

    /**
     * Delegates with an empty route, so rows built here are TYPE_INPUT and have no route.
     */
    public BindInfo(String bindType, String itemName, String content, String hint, boolean isBind, boolean showArrow) {
        this(bindType, itemName, content, hint, showArrow, "", isBind);
        this.isBind = isBind;
    }
}

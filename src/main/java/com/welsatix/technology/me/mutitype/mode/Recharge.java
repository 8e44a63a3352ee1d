/*
 * One top-up amount option with a selection flag, both set through the constructor.
 */
package com.welsatix.technology.me.mutitype.mode;

public class Recharge {

    public Recharge(int money, boolean select) {
        this.select = select;
        this.money = money;
    }

    public boolean select;
    public int money;
}

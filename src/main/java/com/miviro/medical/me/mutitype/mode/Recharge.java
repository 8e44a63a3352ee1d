package com.miviro.medical.me.mutitype.mode;

/**
 * Points top-up option with an amount and a selected flag.
 */
public class Recharge {
    public boolean select;
    public int integrals;

    public Recharge(int integrals, boolean select) {
        this.select = select;
        this.integrals = integrals;
    }
}

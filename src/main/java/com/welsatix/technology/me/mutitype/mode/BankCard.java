/*
 * Holds only a selection flag for one bank card entry.
 */
package com.welsatix.technology.me.mutitype.mode;

public class BankCard {

    public boolean selected;
}

/*
 * Bank card list item carrying only whether it is selected.
 */
package com.miviro.medical.me.mutitype.mode;

/**
 * 银行卡.
 */
public class BankCard {
    public boolean selected;
}

/*
 * Pairs a drawable icon resource with a command string for one editor action, plus a selected flag
 * that starts false.
 */
package com.miviro.medical.base.multitype.mode;

import android.support.annotation.DrawableRes;

public class RichEditorAction {

    public
    @DrawableRes
    int icon;
    public String cmd;
    public boolean selected;

    public RichEditorAction(@DrawableRes int icon, String cmd) {
        this.icon = icon;
        this.cmd = cmd;
    }

}

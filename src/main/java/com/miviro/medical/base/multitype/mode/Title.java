/*
 * Describes a title row and the padding around it, with each padding side stored as a dimension
 * resource id and position as an extra int.
 */
package com.miviro.medical.base.multitype.mode;

import android.support.annotation.DimenRes;

import com.miviro.medical.R;

public class Title {

    public String title;

    @DimenRes
    public int leftPadding;

    @DimenRes
    public int topPadding;

    @DimenRes
    public int rightPadding;

    @DimenRes
    public int bottomPadding;

    public int position;

    /**
     * Uses the padding dimension on the left, common_10 on top, common_5 at the bottom and 0 for
     * the right side.
     */
    public Title(String title) {
        this(title, R.dimen.padding, R.dimen.common_10, 0, R.dimen.common_5);
    }

    public Title(String title, @DimenRes int padding) {
        this(title, padding, padding, padding, padding);
    }

    /**
     * Sets position on top of the same default paddings that the one-argument form uses.
     */
    public Title(String title, int position, String unite) {
        this(title, R.dimen.padding, R.dimen.common_10, 0, R.dimen.common_5);
        this.position = position;
    }

    /**
     * The argument order is left, top, right, bottom.
     */
    public Title(String title, @DimenRes int leftPadding, @DimenRes int topPadding, @DimenRes int rightPadding, @DimenRes int bottomPadding) {
        this.title = title;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }
}

/*
 * Describes a spacer row by its height and colour, both held as Android resource ids rather than
 * pixel or colour values.
 */
package com.miviro.medical.base.multitype.mode;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

import com.miviro.medical.R;

public class Blank {

    @DimenRes
    public int height;

    @ColorRes
    public int color;

    /**
     * Defaults to the common_10 dimension and the grayBg colour.
     */
    public Blank() {
        this.height = R.dimen.common_10;
        this.color = R.color.grayBg;
    }

    public Blank(@DimenRes int height, @ColorRes int color) {
        this.height = height;
        this.color = color;
    }
}

// Stand-in for QMUI's com.qmuiteam.qmui.widget.QMUIRadiusImageView, written from the program's use.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for avatars and pictures; the program only shows images in it.
 */
public class QMUIRadiusImageView extends ImageView {

    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    /**
     * Radius and border attributes are ignored here, unlike QMUI's view, which draws them.
     */
    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

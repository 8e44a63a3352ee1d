// Stand-in for QMUI's com.qmuiteam.qmui.util.QMUIDisplayHelper, written from the program's use.
package com.qmuiteam.qmui.util;

import android.content.Context;

/**
 * Sizes of the screen and conversions of dp to pixels.
 */
public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return QMUIStatusBarHelper.getStatusbarHeight(context);
    }
}

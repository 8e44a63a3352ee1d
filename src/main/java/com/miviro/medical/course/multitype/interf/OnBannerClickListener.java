/*
 * Callback interface that receives the Drawable of the banner item that was clicked.
 */
package com.miviro.medical.course.multitype.interf;

import android.graphics.drawable.Drawable;

public interface OnBannerClickListener {
    void onItemClick(Drawable drawable);
}

/*
 * Callback that receives the position of a clicked item.
 */
package com.miviro.medical.widget;

public interface OnItemClickListener {
    void item(int position);
}

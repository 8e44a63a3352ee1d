/*
 * Callback for a long-pressed item that receives its position and its data of type E.
 */
package com.miviro.medical.widget;

public interface OnItemLongClickListener<E> {
    void item(int position, E data);
}

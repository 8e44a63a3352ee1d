/*
 * A callback that receives the position of a clicked item.
 */
package com.welsatix.technology.widget;

public interface OnItemClickListener {
    void item(int position);
}

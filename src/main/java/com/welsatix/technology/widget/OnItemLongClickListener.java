/*
 * A callback that receives an item position together with its element of type E.
 */
package com.welsatix.technology.widget;

public interface OnItemLongClickListener<E> {
    void item(int position, E bean);
}

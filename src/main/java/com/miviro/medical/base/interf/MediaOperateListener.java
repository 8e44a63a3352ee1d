/*
 * Callback pair for clicks and removals on media items, each identified by its list position.
 */
package com.miviro.medical.base.interf;

public interface MediaOperateListener {
     void onItemClick(int position);

     void onItemRemove(int position);
}

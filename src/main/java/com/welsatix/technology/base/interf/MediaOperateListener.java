/*
 * Callback for a click on a media item or its removal, identified by list position.
 */
package com.welsatix.technology.base.interf;

/**
 * 图片操作接口
 */

public interface MediaOperateListener {

    void onItemClick(int position);

    void onItemRemove(int position);
}

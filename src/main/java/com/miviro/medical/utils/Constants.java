/*
 * Collects shared string constants, mostly short lowercase keys, including flags for viewing,
 * operating on or editing user info and a key for the preview mode.
 */
package com.miviro.medical.utils;

public interface Constants {

    String HINT = "hint";
    String DISPLAY_VALUE = "display_value";
    String SUBMIT_VALUE = "submit_value";

    String CURRENT_USER = "current_user";
    String PARENT_ID = "parent_id";
    String ID = "id";
    String FINISH_VIDEO = "finish_video";
    String SRC = "src";
    String NEED_BUY = "need_buy";
    String DATA = "data";
    String TAB = "tab";
    String TITLE = "title";
    String RIGISTER = "registe";
    String IMAGE = "image";
    String ADD_PREVIEW = "add_preview";
    String NAME = "name";
    String CODE = "code";
    String EXIST = "exist";
    String INVITE_CODE = "invite_code";
    String LOGIN = "login";
    String TYPE = "type";
    String TO_LOGIN = "toLogin";
    /**
     * Holds the same string as CURRENT_USER, so both constants name the same key.
     */
    String CURREN_USER = "current_user";
    String SHOW_USER_INFO = "show_user_info";  // 是否可以查看用户信息
    String SHOW_OPERATE = "show_operate"; // 是否可以操作用户信息
    String SHOW_EDIT = "show_edit"; // 是否可以编辑
    String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    String REFRESH = "refresh";

    /**
     * 当前大图预览的模式
     */
    String PREVIEW = "preview";
}

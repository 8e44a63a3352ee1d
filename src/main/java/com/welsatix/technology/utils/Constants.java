/*
 * Shared string constants used as keys and flags, including current user, login, refresh, preview,
 * invite code and display settings.
 */
package com.welsatix.technology.utils;

public interface Constants {
    String ID = "id";
    String DATA = "data";
    String TAB = "tab";
    String IMAGE = "image";
    String TYPE = "type";
    String SRC = "src";
    String HINT = "hint";

    String CODE = "code";

    /* 微信AppID*/
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String CURRENT_USER="current_user";
    /**
     * This has the same value as CURRENT_USER, so both names read and write the same key.
     */
    String CURREN_USER="current_user";
    /* 登录标识*/
    String LOGIN="login";
    /* 注册标识*/
    String RIGISTER="registe";
    /* 公共的Tile*/
    String TITLE="title";
    /* 刷新*/
    String REFRESH="refresh";
    /* 跳回登陆*/
    String TO_LOGIN="toLogin";
    /* 显示编辑按钮*/
    String SHOW_EDIT="show_edit";
    /* 是否显示操作栏*/
    String SHOW_OPERATE="show_operate";
    /* 是否显示用户信息*/
    String SHOW_USER_INFO="show_user_info";

    String EXIST="exist";
    String ADD_PREVIEW="add_preview";

    String PREVIEW="preview";
    String PARENT_ID="parent_id";
    String NAME="name";
    String NEED_BUY="need_buy";
    String FINISH_VIDEO="finish_video";

    String SUBMIT_VALUE="submit_value";
    /**
     * Goes with SUBMIT_VALUE as a pair of separately named entries, each with its own key string.
     */
    String DISPLAY_VALUE="display_value";
    String COVER="cover";

    String INVITE_CODE="invite_code";
    String BIND_WX="bind_wx";
}

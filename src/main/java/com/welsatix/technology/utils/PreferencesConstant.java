/*
 * Holds preference key names for the gesture password settings and encrypted login, plus a helper
 * that clears the saved user.
 */
package com.welsatix.technology.utils;

import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.store.AppStore;
import com.miviro.base.store.ObjectPreferenceLoader;
import com.miviro.base.utils.Utils;

public class PreferencesConstant {

    //手势密码状态
    public final static String KEY_GESTURE_PASSWORD_SWITCH = "gesture_password_switch";
    //是否使用加密登录
    public final static String KEY_ENCRYPTED_LOGIN = "encrypted_login";
    //手势密码
    public final static String KEY_GESTURE_PASSWORD = "gesture_password";

    public static void clearAll(){
        // Removes the saved user under the same tag and type AppStore uses, but AppStore's
        // in-memory map keeps any user it already holds.
        new ObjectPreferenceLoader(Utils.getContext(), AppStore.TAG_USER, User.class).remove();
    }
}

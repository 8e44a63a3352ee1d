/*
 * Holds preference key names and a helper that clears the saved user.
 */
package com.miviro.medical.utils;

import com.miviro.base.store.ObjectPreferenceLoader;
import com.miviro.base.utils.Utils;
import com.miviro.medical.api.mode.User;

/**
 * 常量
 */
public class PreferencesConstant {
    //应用密码的加密登录
    public static final String KEY_GESTURE_PASSWORD = "gesture_password";
    public static final String KEY_GESTURE_PASSWORD_SWITCH = "gesture_password_switch";
    public static final String KEY_ENCRYPTED_LOGIN = "encrypted_login";

    /**
     * Removes only the entry for the user key, the same key and class that AppStore's user loader
     * uses; AppStore's in-memory cache keeps its value.
     */
    public static void clearAll() {
        ObjectPreferenceLoader loader = new ObjectPreferenceLoader(Utils.getContext(), "user", User.class);
        loader.remove();
    }
}

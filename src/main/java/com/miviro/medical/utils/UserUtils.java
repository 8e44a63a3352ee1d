/*
 * Clears the user held by the application instance, then clears all stored preferences through
 * PreferencesConstant.
 */
package com.miviro.medical.utils;

import android.app.Activity;

import com.miviro.medical.MiviRoApp;

/**
 * 用戶相關
 */

public class UserUtils {

    public static void exist(Activity activity) {
        MiviRoApp.getInstance().setUser(null);
        PreferencesConstant.clearAll();
    }

}

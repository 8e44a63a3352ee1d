/*
 * Static helpers that ask the system ActivityManager about this app's processes, using the
 * application from BaseApp.
 */
package com.miviro.base.utils;

import android.app.Application;
import android.content.Context;

import com.miviro.base.BaseApp;

import java.util.List;

/**
 * 提供一些给EP基础库使用的方法
 */
public class EpUtils {

    private EpUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Application getApp() {
        return BaseApp.getInstance();
    }


    /**
     * 判断app是否在前台
     */
    public static boolean isAppForeground() {
        android.app.ActivityManager am = (android.app.ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<android.app.ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
        // A null or empty process list counts as background.
        if (info == null || info.size() == 0) return false;
        // Stops at the first process marked IMPORTANCE_FOREGROUND and answers whether its name
        // equals the package name, so a foreground entry from another process earlier in the list
        // gives false.
        for (android.app.ActivityManager.RunningAppProcessInfo aInfo : info) {
            if (aInfo.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return aInfo.processName.equals(getApp().getPackageName());
            }
        }
        return false;
    }

    /**
     * 判断一个进程是否为应用的主进程
     *
     * @return true，is main
     */
    public static boolean isMainProcess() {
        android.app.ActivityManager am = ((android.app.ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE));
        List<android.app.ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        String mainProcessName = getApp().getPackageName();
        int myPid = android.os.Process.myPid();
        for (android.app.ActivityManager.RunningAppProcessInfo info : processInfoList) {
            // True only when an entry has this process's pid and its name is exactly the package
            // name, so a secondary process named with the package name plus a colon suffix returns
            // false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}

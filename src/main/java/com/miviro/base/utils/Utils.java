package com.miviro.base.utils;

import android.content.Context;

public final class Utils {

    private static Context context;
    private static String packageName;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Init utils.
     * <p>Init it in the class of Application.</p>
     *
     * @param context     context
     * @param packageName 当前应用的 applicationId
     */
    public static void init(Context context, String packageName) {
        // Stores the application context rather than the caller's, so an Activity passed here is
        // not retained.
        Utils.context = context.getApplicationContext();
        Utils.packageName = packageName;
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    public static Context getContext() {
        // Fails fast with a message when init has not yet run.
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    /**
     * Null until init has been called.
     */
    public static String getPackageName(){
        return packageName;
    }
}

package com.miviro.medical.utils.im;

/**
 * The IM account logged in on this device, kept for the IM pages.
 */
public class DemoCache {

    /**
     * Static, so it lasts only as long as the process; null until setAccount is called.
     */
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}

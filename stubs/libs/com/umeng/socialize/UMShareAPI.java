// Stand-in for Umeng share/auth (com.umeng.socialize.UMShareAPI), written from the program's use.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Logs in with other platforms. No platform's app or login service is on this device, so every
 * login ends in an error saying so.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * The result of a platform's login screen; none is ever opened here, so there is nothing to
     * hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        // Umeng opens the platform's login first; here both callbacks run before this returns.
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                new UnsupportedOperationException("no " + platform + " app or login service is installed on this device"));
    }
}

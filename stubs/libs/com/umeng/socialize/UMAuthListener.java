// Stand-in for Umeng share/auth (com.umeng.socialize.UMAuthListener), written from the program's use.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Hears how a login with a platform went.
 */
public interface UMAuthListener {

    /** The action of reading the user's profile on the platform. */
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}

/*
 * Thin wrappers around third-party login: getUserInfo asks the share SDK for a platform's profile
 * and reports through the given listener, and wxAuth sends a WeChat authorization request.
 */
package com.miviro.medical.utils;

import android.app.Activity;

import com.miviro.medical.MiviRoApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdPartUtil {

    public static void getUserInfo(Activity activity, SHARE_MEDIA shareMedia, UMAuthListener umAuthListener) {
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        mShareAPI.getPlatformInfo(activity, shareMedia, umAuthListener);
    }

    public static void wxAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope, through the app's shared WeChat API instance.
        req.scope = "snsapi_userinfo";
        MiviRoApp.getInstance().iwxapi.sendReq(req);
    }

}

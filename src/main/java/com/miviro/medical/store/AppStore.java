/*
 * Holds app-wide values by tag name in an in-memory map, and also persists the user tag and the IM
 * login through ObjectPreferenceLoader. Reads of the user tag fall back to the stored user and
 * then to an empty User, so callers never get null for it. Writes to the user tag update storage
 * first and then the map. The IM login skips the map and uses only its loader.
 */
package com.miviro.medical.store;

import android.content.Context;

import com.miviro.base.store.AppTagStore;
import com.miviro.base.store.NoSuchPreferenceFoundException;
import com.miviro.base.store.ObjectPreferenceLoader;
import com.miviro.medical.api.mode.User;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class AppStore implements AppTagStore {

    public static final String TAG_USER = "user";//保存的用户信息
    public static final String TAG_LABELS = "labels"; //标签信息
    public static final String IM_USER = "im_user";
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID";
    public static final String LOGIN_WAY = "loginWay";

    /**
     * Cache for every tag; a key stored with a null value reads the same as a missing key.
     */
    private Map<String, Object> map = new HashMap<>();

    private ObjectPreferenceLoader userLoader;
    private ObjectPreferenceLoader imUserLoader;

    public AppStore(Context context) {
        userLoader = new ObjectPreferenceLoader(context, TAG_USER, User.class);
        imUserLoader = new ObjectPreferenceLoader(context, IM_USER, LoginInfo.class);
    }

    @Override
    public Object getTag(String tagName) {
        Object obj = map.get(tagName);
        // Only the user tag has a fallback. The loaded value is not put into the map, so it is
        // loaded again on each read until setTag caches one.
        if (TAG_USER.equals(tagName) && obj == null) {
            try {
                obj = userLoader.load();
            } catch (NoSuchPreferenceFoundException e) {
                e.printStackTrace();
            } finally {
                if (obj == null) {
                    obj = new User();
                }
            }
        }
        return obj;
    }

    @Override
    public void setTag(String tagName, Object obj) {
        if (TAG_USER.equals(tagName)) {
            if (obj == null) {
                userLoader.remove();
            } else {
                userLoader.save(obj);
            }
        }
        map.put(tagName, obj);
    }

    public void setImUser(Object obj) {
        if (obj == null) {
            imUserLoader.remove();
        } else {
            imUserLoader.save(obj);
        }
    }

    public LoginInfo getImuser() {
        LoginInfo loginInfo = null;
        try {
            loginInfo = (LoginInfo) imUserLoader.load();
        } catch (NoSuchPreferenceFoundException e) {
            e.printStackTrace();
        }
        return loginInfo;
    }
}

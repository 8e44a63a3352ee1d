/*
 * Keeps app-wide values by tag in an in-memory map, and also saves the user tag to preferences
 * through an object loader. Reads check the map first. For the user tag only, a miss falls back to
 * the saved copy and then to a new empty User, so that tag does not come back null. Writes to the
 * user tag save or delete the stored copy before the map is updated.
 */
package com.welsatix.technology.store;

import android.content.Context;

import com.welsatix.technology.api.mode.User;
import com.miviro.base.store.AppTagStore;
import com.miviro.base.store.NoSuchPreferenceFoundException;
import com.miviro.base.store.ObjectPreferenceLoader;

import java.util.HashMap;
import java.util.Map;

public class AppStore implements AppTagStore {
    public static final String TAG_USER = "user";
    public static final String TAG_LABELS = "labels";
    public static final String IM_USER = "im_user";

    public static final String LOGIN_WAY = "loginWay";
    /**
     * 微信id
     */
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    /**
     * Holds every tag set in this run; only the user tag is also written to preferences.
     */
    private Map<String, Object> map = new HashMap<>();

    private ObjectPreferenceLoader userLoader;
    private ObjectPreferenceLoader imUserLoader;

    public AppStore(Context context){
        userLoader = new ObjectPreferenceLoader(context, TAG_USER, User.class);
        // The im user is saved with Object as its type, unlike the user loader.
        imUserLoader = new ObjectPreferenceLoader(context, IM_USER, Object.class);
    }

    @Override
    public Object getTag(String tag) {
        Object ret = map.get(tag);
        // A value loaded here is not put back into the map, so each miss reads preferences again.
        if(TAG_USER.equals(tag) && ret == null){
            try{
                ret = userLoader.load();
            } catch (NoSuchPreferenceFoundException e) {
                e.printStackTrace();
            } finally {
                // This runs whether loading failed or returned nothing, so a missing saved user
                // becomes a fresh User.
                if(ret == null) ret = new User();
            }
        }
        return ret;
    }

    @Override
    public void setTag(String tag, Object o) {
        if(TAG_USER.equals(tag)){
            if(o == null) userLoader.remove();
            else userLoader.save(o);
        }
        // A null value is stored too, so the next read of the user tag misses and falls back to
        // preferences.
        map.put(tag, o);
    }

    public void setImUser(Object o){
        // A null im user deletes the saved copy; anything else is saved.
        if(o == null) imUserLoader.remove();
        else imUserLoader.save(o);
    }
}

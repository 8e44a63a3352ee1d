package com.miviro.base;

import android.app.Application;

import com.miviro.base.store.AppTagStore;
import com.miviro.base.utils.Utils;

/**
 * The application: its tags (the logged-in "user" among them) are kept by an {@link AppTagStore}
 * that the program gives it.
 */
public class BaseApp extends Application {

    /**
     * Set in onCreate; null until the application has started.
     */
    private static BaseApp instance;

    private AppTagStore tagStore;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this, getPackageName());
    }

    protected void setTagStore(AppTagStore tagStore) {
        this.tagStore = tagStore;
    }

    /**
     * The cast is unchecked: a T that differs from the stored value's type fails at the caller's
     * assignment. Gives null before a store is set.
     */
    @SuppressWarnings("unchecked")
    public <T> T getTag(String tag) {
        return tagStore == null ? null : (T) tagStore.getTag(tag);
    }

    public void setTag(String tag, Object value) {
        // Until setTagStore is called, values are dropped without notice.
        if (tagStore != null) tagStore.setTag(tag, value);
    }
}

/*
 * Each loader binds one key in the private "object_preferences" file to one class. load reads the
 * stored JSON string and parses it with Gson into that class, throwing
 * NoSuchPreferenceFoundException when the key is absent. save checks the value's class and writes
 * its JSON with apply, which returns before the disk write. remove deletes the key the same way.
 */
package com.miviro.base.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps one object as JSON under a key of the application's preferences.
 */
public class ObjectPreferenceLoader {

    private static final String PREFERENCES = "object_preferences";
    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;
    private final String key;
    private final Class<?> type;

    public ObjectPreferenceLoader(Context context, String key, Class<?> type) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.key = key;
        this.type = type;
    }

    public Object load() throws NoSuchPreferenceFoundException {
        String json = preferences.getString(key, null);
        if (json == null) throw new NoSuchPreferenceFoundException();
        return GSON.fromJson(json, type);
    }

    public void save(Object value) {
        // isInstance is false for null too, so saving null throws instead of storing a JSON null.
        if (!type.isInstance(value)) throw new ShouldSaveSameTypeValueException();
        preferences.edit().putString(key, GSON.toJson(value)).apply();
    }

    public void remove() {
        preferences.edit().remove(key).apply();
    }
}

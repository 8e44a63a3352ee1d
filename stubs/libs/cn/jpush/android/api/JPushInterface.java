// Stand-in for JPush (cn.jpush.android.api.JPushInterface), written from the program's use.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's side of push messaging. There is no push server here, so the tags are only kept on
 * the device, in the app's preferences.
 */
public class JPushInterface {

    private static final String PREFERENCES = "jpush";

    /**
     * Replaces the device's tags with tags.
     *
     * @param sequence the caller's number for this request
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putStringSet("tags", tags == null ? new HashSet<>() : new HashSet<>(tags))
                .putInt("sequence", sequence)
                .apply();
    }
}

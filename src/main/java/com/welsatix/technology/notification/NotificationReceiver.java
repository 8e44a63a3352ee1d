/*
 * Receives broadcasts and reads the incoming intent's extras. A private helper can write every key
 * and value of a Bundle to the log under the tag pushInfo.
 */
package com.welsatix.technology.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
    }

    /**
     * Builds one string with a "key:value" line per entry, then logs it in a single call. A null
     * key set logs a fixed message instead.
     */
    private void logInfo(Bundle bundle) {
        Set<String> keys = bundle.keySet();
        if (keys == null) {
            Log.i("pushInfo", "push info is null");
            return;
        }
        String s = "";

        for (String key : keys) {
            s = s + key + ":" + bundle.get(key) + "\n";
        }
        Log.i("pushInfo", s);
    }
}

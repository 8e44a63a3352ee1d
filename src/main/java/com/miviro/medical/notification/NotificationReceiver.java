/*
 * Receives broadcast intents; onReceive reads the intent's extras without acting on them, and
 * logInfo joins a bundle into one "key:value" line per entry and logs the text under the pushInfo
 * tag.
 */
package com.miviro.medical.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

/**
 * Push接收者
 */
public class NotificationReceiver extends BroadcastReceiver {

    private void logInfo(Bundle bundle){
        Set<String> keySet = bundle.keySet();
        if(keySet == null){
            Log.i("pushInfo","push info is null");
            return;
        }
        // The text is built by repeated concatenation, so an empty bundle logs an empty string
        // rather than the null message.
        String info = "";
        for (String key : keySet) {
            info += key + ":" + bundle.get(key) + "\n";
        }
        Log.i("pushInfo","" + info);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();

    }
}

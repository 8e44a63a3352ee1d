// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWebUIControllerImplBase), written from the program's use.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * The dialogs an {@link AgentWeb} shows to the user.
 */
public class AgentWebUIControllerImplBase {

    public AgentWebUIControllerImplBase() {
    }

    /**
     * Asks whether to leave the app for the other app that handles intent, and starts it if so.
     */
    void onOpenPagePrompt(Activity activity, Intent intent) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您需要离开当前应用，打开其他应用吗？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("离开", (dialog, which) -> {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // The other app went away after it was looked up.
                    }
                })
                .show();
    }
}

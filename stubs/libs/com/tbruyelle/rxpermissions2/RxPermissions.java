// Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2.RxPermissions), written from the program's use.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Tells whether the system has granted permissions to the app. It does not ask the user: a
 * permission not granted yet stays denied until it is granted in the system settings.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits, on subscription, true if every one of the permissions is granted, else false.
     */
    public Observable<Boolean> request(String... permissions) {
        // RxPermissions shows the system permission dialog for ungranted permissions first; this
        // stub never does.
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}

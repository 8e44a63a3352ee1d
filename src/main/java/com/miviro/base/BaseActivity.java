/*
 * Registers itself with ActivityManager right after super.onCreate and unregisters in onDestroy
 * before super.onDestroy. It dismisses any open dialog first, so the manager holds the activity
 * through its whole life and no dialog outlives it.
 */
package com.miviro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.miviro.base.utils.ActivityManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Every activity of the program: kept in {@link ActivityManager} while it lives, and shows one
 * progress dialog while requests run.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Made on the first showProgress(true) and reused afterwards, so repeated calls show the same
     * dialog rather than stacking new ones.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().push(this);
    }

    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            // A finishing activity's window may be going away, so show is skipped then; the dialog
            // object is still kept.
            if (!isFinishing()) progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public Activity context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        ActivityManager.pop(this);
        super.onDestroy();
    }
}

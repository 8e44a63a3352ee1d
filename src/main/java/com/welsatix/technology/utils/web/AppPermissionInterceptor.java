/*
 * Handles WebView permission requests from AgentWeb and, for location, asks the user for fine and
 * coarse location through RxPermissions.
 */
package com.welsatix.technology.utils.web;

import android.Manifest;

import com.just.agentweb.AgentWebPermissions;
import com.just.agentweb.PermissionInterceptor;
import com.miviro.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * webview 权限拦截器
 */
public class AppPermissionInterceptor implements PermissionInterceptor {
    BaseActivity mActivity;
    RxPermissions rxPermissions;

    public AppPermissionInterceptor(BaseActivity activity) {
        this.mActivity = activity;
        rxPermissions = new RxPermissions(mActivity);
    }

    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        // The arrays are compared by reference, so only the exact LOCATION array instance triggers
        // the prompt; the prompt's result is not observed, and false is returned either way.
        if (permissions == AgentWebPermissions.LOCATION) {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe();
        }
        return false;
    }
}

/*
 * Lets every WebView permission request through. For a location request it also asks the user for
 * fine and coarse location through RxPermissions bound to the activity.
 */
package com.miviro.medical.utils.web;

import android.Manifest;

import com.just.agentweb.AgentWebPermissions;
import com.just.agentweb.PermissionInterceptor;
import com.miviro.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AppPermissionInterceptor implements PermissionInterceptor {

    RxPermissions rxPermissions;

    BaseActivity mActivity;


    public AppPermissionInterceptor(BaseActivity activity){
        mActivity = activity;
        rxPermissions = new RxPermissions(mActivity);
    }


    /**
     * 定位权限时申请权限，不拦截请求
     *
     * @return true 拦截该Url对应页面的权限请求，false 不拦截
     */
    @Override
    public boolean intercept(String url, String[] permissions, String action) {

        // This is an identity comparison with the library's LOCATION array. The prompt's result is
        // not observed, and the page's request proceeds because false is returned on both paths.
        if (permissions == AgentWebPermissions.LOCATION){
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe();
            return false;
        }

        return false;
    }
}

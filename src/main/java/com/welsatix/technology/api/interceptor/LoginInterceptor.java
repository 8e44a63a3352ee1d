/*
 * Blocks ARouter navigation to fragment paths that need login when the user stored under the app's
 * user tag is missing or has no token, and opens the user-info fragment route instead; every other
 * navigation continues.
 */
package com.welsatix.technology.api.interceptor;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.api.mode.User;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;

/**
 * 描述：登录权限拦截器
 */
@Interceptor(name = "登录权限拦截器",priority = 1)
public class LoginInterceptor implements IInterceptor {

    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        User user = (User) BaseApp.getInstance().getTag("user");
        if (!needLoginModule(postcard.getUri()) || (user!=null&&user.isLogined())) {
            callback.onContinue(postcard);
            return;
        }
        // greenChannel lets this redirect skip interceptors, so it cannot be intercepted again.
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/pub/getUserInfo").build())
                .greenChannel()
                .navigation(ActivityManager.getInstance().currentActivity());
        // Interrupting with null ends the original navigation without an error cause.
        callback.onInterrupt(null);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 该模块是否需要登录成功才能操作
     */
    private boolean needLoginModule(Uri uri) {
        // Prefix match: a fragment path such as /user/profile needs login, while /pub/getUserInfo
        // does not.
        return RouteUtils.getFragmentUri(uri).startsWith("/user");
    }
}

/*
 * Checks each ARouter navigation for login. It reads the current user stored on the application
 * under the "user" tag. For routes whose fragment path begins with "/user", a missing user or one
 * without a token is sent to the "/pub/getUserInfo" fragment and the original route is stopped.
 * Every other route continues unchanged.
 */
package com.miviro.medical.api.interceptor;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.api.mode.User;

@Interceptor(name = "登录权限拦截器", priority = 1)
public class LoginInterceptor implements IInterceptor {

    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // The user is read again on every navigation, so a login or logout takes effect on the
        // next route.
        User user = (User) BaseApp.getInstance().getTag("user");

        if (needLoginModule(postcard.getUri()) && (user == null || !user.isLogined())) {
            // greenChannel skips the interceptor chain, so this redirect is not checked again by
            // this method.
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel()
                    .navigation(ActivityManager.getInstance().currentActivity());
            // Interrupting stops the requested route, and the redirect above is the only
            // navigation that happens.
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 是否是需要登陆的模块
     */
    private boolean needLoginModule(Uri uri) {
        String module = RouteUtils.getFragmentUri(uri);

        // This is a plain prefix test: "/user/info" and "/userx" both need login, while
        // "/pub/getUserInfo" does not.
        return module.startsWith("/user");
    }
}

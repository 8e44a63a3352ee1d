package com.miviro.medical;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseApp;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.store.AppStore;
import com.miviro.medical.utils.Constants;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;

/**
 * The program's application: its tags are kept by {@link AppStore} (the user persists), and it
 * starts the router and WeChat.
 */
public class MiviRoApp extends BaseApp {

    /**
     * The route tables that ARouter's annotation processor makes for this program, and those of
     * arouter-api itself.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    /**
     * Hides BaseApp.instance by name; both fields are set in onCreate.
     */
    private static MiviRoApp instance;

    public IWXAPI iwxapi;

    private AppStore appStore;

    public static MiviRoApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The store is made and set first, so tags work for everything started below.
        appStore = new AppStore(this);
        setTagStore(appStore);

        // Must come before ARouter.init, which loads the routes when it starts.
        registerRouteTables();
        ARouter.init(this);

        // true makes the WeChat SDK check the app's signature.
        iwxapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        iwxapi.registerApp(Constants.WX_APP_ID);
    }

    /**
     * ARouter finds its tables by scanning the dex files, or through a build plug-in that has
     * LogisticsCenter register each table by name; this build has no such plug-in, so the
     * application registers them the same way before ARouter starts.
     */
    private void registerRouteTables() {
        try {
            // LogisticsCenter.register is private, so it is reached through reflection. A change
            // of its name or signature ends in the catch below.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // A static method, so it is invoked with no receiver.
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // Only a warning; ARouter.init still runs.
            Log.w("MiviRoApp", "route tables are left to ARouter's scan", e);
        }
    }

    /**
     * null logs the user out.
     */
    public void setUser(User user) {
        appStore.setTag(AppStore.TAG_USER, user);
    }

    public LoginInfo getImUser() {
        return appStore.getImuser();
    }

    public void setIMUser(LoginInfo loginInfo) {
        appStore.setImUser(loginInfo);
    }
}

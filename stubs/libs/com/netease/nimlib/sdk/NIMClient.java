// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient), written from the program's use.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry to the IM services. They keep their data on the device ({@link LocalStore}).
 */
public class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
        SERVICES.put(UserService.class, new UserService());
    }

    /**
     * Opens the device's IM store.
     */
    public static void initSDK() {
        LocalStore.get();
    }

    public static <T> T getService(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) throw new IllegalArgumentException("no IM service " + service.getName());
        return service.cast(instance);
    }
}

/*
 * OkHttp interceptor that copies each outgoing request and appends identification headers. It uses
 * the stored user's token and id when a token exists and defaults otherwise, adds app and device
 * details, and stamps the current time. The model name is filtered before use.
 */
package com.miviro.medical.api.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.mode.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderParamInterceptor implements Interceptor {


    public HeaderParamInterceptor() {

    }
    private final String APPKEY="YOUR_APP_KEY";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        // addHeader appends, so a Content-Type already on the request stays beside this one.
        requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");

        // Read again on every request, so a login or logout changes the headers of the next call.
        User user = (User) BaseApp.getInstance().getTag("user");
        String token = "";
        String userId = "0";
        String platformType = "2";
        // With no user or an empty token, token stays empty and userId stays "0", even if the user
        // has an id.
        if (user!=null&&!TextUtils.isEmpty(user.getToken())) {
            token = user.getToken();
            userId = user.getId();
        }
        // Epoch milliseconds, taken per request when the interceptor runs.
        String clientTimestamp = String.valueOf(System.currentTimeMillis());
        String appversion = "1.0";
        String machinemodel = toHeaderSafe(Build.MODEL);
        String osversion = Build.VERSION.RELEASE;
        requestBuilder.addHeader("userId", userId);
        requestBuilder.addHeader("token", token);
        requestBuilder.addHeader("appversion", appversion);
        requestBuilder.addHeader("machinemodel", machinemodel);
        requestBuilder.addHeader("platformtype", platformType);
        requestBuilder.addHeader("osversion", osversion);
        requestBuilder.addHeader("clientTimestamp", clientTimestamp);
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Keeps printable ASCII from 0x20 to 0x7E and tab, and turns every other char into '?'. OkHttp
     * rejects header values with other control or non-ASCII characters. Example: a model string
     * with a non-ASCII letter in third place becomes two letters, '?', and the rest.
     */
    private static String toHeaderSafe(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append((c > '\u001f' && c < '\u007f') || c == '\t' ? c : '?');
        }
        return sb.toString();
    }
}

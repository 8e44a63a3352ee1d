package com.miviro.medical.utils.web;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.MiddlewareWebClientBase;
import com.miviro.base.utils.RouteUtils;

/**
 * Opens the app's own links inside the page: "miviro://pub/image/preview?src=…" (the tap on a
 * picture, see XmlUtils) opens the fragment page /pub/image/preview with every query parameter as a
 * string extra. Other links load as usual.
 */
public class AppWebViewClient extends MiddlewareWebClientBase {

    private static final String SCHEME = "miviro";

    private final Activity activity;

    public AppWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        // An exact, case-sensitive scheme match; all other schemes load normally.
        if (uri != null && SCHEME.equals(uri.getScheme())) {
            String route = "/" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
            Postcard postcard = ARouter.getInstance().build(RouteUtils.createFragment(route).build());
            for (String name : uri.getQueryParameterNames()) {
                // Each value goes in as a string; a repeated name keeps only its first value.
                postcard.withString(name, uri.getQueryParameter(name));
            }
            postcard.navigation(activity);
            // true keeps the WebView from loading the link itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}

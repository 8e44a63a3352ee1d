/*
 * Chrome client middleware that holds a toolbar given at construction and receives page titles,
 * returning early on an empty title; it does nothing else with the title.
 */
package com.welsatix.technology.utils.web;

import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;
import com.miviro.base.widget.CenterToolbar;

/**
 * WebChromeClient
 */
public class AppWebChromeClient extends MiddlewareWebChromeBase {
    CenterToolbar mToolbar;

    public AppWebChromeClient(CenterToolbar toolbar) {
        mToolbar = toolbar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

    }
}

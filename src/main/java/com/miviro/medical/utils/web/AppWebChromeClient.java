/*
 * Copies each non-empty page title into the toolbar's centre title; an empty title leaves the
 * previous one showing.
 */
package com.miviro.medical.utils.web;

import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;
import com.miviro.base.widget.CenterToolbar;

public class AppWebChromeClient extends MiddlewareWebChromeBase {

    CenterToolbar mToolbar;
    public AppWebChromeClient(CenterToolbar toolbar){
        mToolbar = toolbar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)){
            mToolbar.setCenterTitle(title);
        }
    }
}

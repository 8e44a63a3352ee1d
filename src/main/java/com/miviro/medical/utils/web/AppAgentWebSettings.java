/*
 * Configures AgentWeb's WebView. toSetting enables JavaScript, DOM storage, app cache, wide
 * viewport and overview loading, lays text out in narrow columns and disables zoom, then lets the
 * base class finish. setDownloader swaps in a listener that opens each download URL through the
 * activity. bindAgentWebSupport keeps the AgentWeb instance the library passes in.
 */
package com.miviro.medical.utils.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebListenerManager;

public class AppAgentWebSettings extends AbsAgentWebSettings {
    private AgentWeb mAgentWeb;
    Activity mActivity;

    public AppAgentWebSettings(Activity activity){
        mActivity = activity;
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }


    /**
     * 下载链接交给系统处理
     */
    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        // The downloadListener argument is not used. The lambda sends the URL in an ACTION_VIEW
        // intent, so the system chooses which app handles it.
        return super.setDownloader(webView,
                (url, userAgent, contentDisposition, mimetype, contentLength)-> {
                    if (!TextUtils.isEmpty(url)){
                        // With a null or finishing activity nothing starts, so a download
                        // requested while the page is closing is dropped.
                        if (mActivity != null && !mActivity.isFinishing()){
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                });
    }


    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        //支持内容重新布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true); // 启用或禁用DOM缓存
        settings.setJavaScriptEnabled(true); // 启用JS
        return super.toSetting(webView);
    }
}

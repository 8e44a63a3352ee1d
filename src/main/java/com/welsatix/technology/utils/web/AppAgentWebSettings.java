/*
 * Supplies AgentWeb with this app's WebView configuration. toSetting turns on JavaScript, DOM
 * storage, app cache and a fit-to-width layout with zoom disabled, then returns the base class's
 * result. setDownloader sends download requests to an external VIEW intent instead of downloading
 * inside the WebView.
 */
package com.welsatix.technology.utils.web;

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

/**
 * 设置
 */
public class AppAgentWebSettings extends AbsAgentWebSettings {
    /**
     * Used by the download handler to start the VIEW intent; when it is null or finishing,
     * downloads do nothing.
     */
    Activity mActivity;
    private AgentWeb mAgentWeb;

    public AppAgentWebSettings(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    /**
     * AgentWeb 内部自动调用
     */
    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        // The listener passed in is not used; each download with a non-empty URL is handed to
        // whatever app handles a VIEW of that URI.
        return super.setDownloader(webView,

                (DownloadListener) (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    if (TextUtils.isEmpty(url))
                        return;
                    if ((AppAgentWebSettings.this.mActivity == null)
                            || (AppAgentWebSettings.this.mActivity.isFinishing()))
                        return;
                    AppAgentWebSettings.this.mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
        );
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        /** WebSettings#setLayoutAlgorithm
         VIEWPORT             布局将按照 viewport tag 的设定来布局。
         NARROW_COLUMNS   将内容重新布局为最大列宽小于屏幕宽。尽量避免水平滚动。
         NORMAL                   页面将按照普通默认样式渲染。
         SINGLE_COLUMN       将内容重新布局为列。尽量避免出现水平滚动 。
         */
        WebSettings mSettings = webView.getSettings();
        // Together with the wide viewport, this scales pages out so their full width fits the
        // screen.
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setUseWideViewPort(true);
/** 运行 AppCache 缓存 */
        mSettings.setAppCacheEnabled(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //禁用缩放
        mSettings.setSupportZoom(false);
        //DOM 存储 API 。
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);

        return super.toSetting(webView);
    }


}

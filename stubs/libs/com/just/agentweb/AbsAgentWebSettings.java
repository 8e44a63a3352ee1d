// Stand-in for AgentWeb 4.x (com.just.agentweb.AbsAgentWebSettings), written from the program's use.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings an {@link AgentWeb} gives its web view: scripts and DOM storage on, UTF-8 text at
 * its normal size. Subclasses change them in {@link #toSetting(WebView)}.
 */
public abstract class AbsAgentWebSettings implements IAgentWebSettings, WebListenerManager {

    /**
     * Called once the settings belong to agentWeb.
     */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return this;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }
}

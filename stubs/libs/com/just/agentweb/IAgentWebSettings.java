// Stand-in for AgentWeb 4.x (com.just.agentweb.IAgentWebSettings), written from the program's use.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Sets up the {@link android.webkit.WebSettings} of a web view.
 */
public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}

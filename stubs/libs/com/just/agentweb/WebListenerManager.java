// Stand-in for AgentWeb 4.x (com.just.agentweb.WebListenerManager), written from the program's use.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * Puts listeners on a web view.
 */
public interface WebListenerManager {

    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}

// Stand-in for AgentWeb 4.x (com.just.agentweb.MiddlewareWebChromeBase), written from the program's use.
package com.just.agentweb;

import android.webkit.WebChromeClient;

/**
 * A chrome client that an app subclasses to hear about the page (its title, for one).
 */
public class MiddlewareWebChromeBase extends WebChromeClient {

    public MiddlewareWebChromeBase() {
    }
}

// Stand-in for AgentWeb 4.x (com.just.agentweb.DefaultWebClient), written from the program's use.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * The last web view client of an {@link AgentWeb}: web pages load in the web view, and links of
 * other schemes (tel:, mailto:, intent:, app links) go to the app that handles them.
 */
public class DefaultWebClient extends WebViewClient {

    private final Activity activity;
    private final OpenOtherPageWays openOtherPageWays;
    private final AgentWebUIControllerImplBase uiController;

    DefaultWebClient(Activity activity, OpenOtherPageWays openOtherPageWays, AgentWebUIControllerImplBase uiController) {
        this.activity = activity;
        this.openOtherPageWays = openOtherPageWays;
        this.uiController = uiController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(url);
    }

    /**
     * @return true when the web view must not load url itself
     */
    private boolean handle(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) return false;
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return false;
            default:
                break;
        }
        Intent intent;
        try {
            intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return true;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null
                && openOtherPageWays == OpenOtherPageWays.ASK) {
            uiController.onOpenPagePrompt(activity, intent);
        }
        return true;
    }

    /**
     * What to do with a link that another app opens.
     */
    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the other app. */
        ASK
    }
}

// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb), written from the program's use.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A {@link WebView} put into a parent view, with a thin progress bar over it while a page loads.
 * Built with {@code with(fragment or activity).setAgentWebParent(...)...createAgentWeb().ready().go(url)}.
 */
public class AgentWeb {

    private final Activity activity;
    private final WebView webView;
    private final ProgressBar indicator;
    private final IAgentWebSettings settings;
    private final MiddlewareWebClientBase middlewareWebClient;
    private final MiddlewareWebChromeBase middlewareWebChrome;
    private final PermissionInterceptor permissionInterceptor;
    private final DefaultWebClient defaultWebClient;
    private final SecurityType securityType;
    private boolean ready;

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity != null ? builder.activity : builder.fragment.getActivity();
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicatorColor != null) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            indicator.setVisibility(View.GONE);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        if (builder.parent != null) {
            ViewGroup.LayoutParams params = builder.layoutParams != null ? builder.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            builder.parent.addView(frame, params);
        }
        AgentWebUIControllerImplBase uiController = builder.uiController != null
                ? builder.uiController : new AgentWebUIControllerImplBase();
        DefaultWebClient.OpenOtherPageWays ways = builder.openOtherPageWays != null
                ? builder.openOtherPageWays : DefaultWebClient.OpenOtherPageWays.ASK;
        defaultWebClient = new DefaultWebClient(activity, ways, uiController);
        middlewareWebClient = builder.middlewareWebClient;
        middlewareWebChrome = builder.middlewareWebChrome;
        permissionInterceptor = builder.permissionInterceptor;
        settings = builder.settings != null ? builder.settings : new DefaultSettings();
        securityType = builder.securityType;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment, null);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(null, activity);
    }

    /**
     * Applies the settings and clients to the web view; go() does it too when it was not done.
     */
    public AgentWeb ready() {
        if (ready) return this;
        ready = true;
        if (securityType == SecurityType.STRICT_CHECK) {
            // Script bridges that old system web views put on every page.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        // Downloads go to the app of the system that handles the link.
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(webView, (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // Nothing on the device can take the download.
                }
            });
        }
        if (middlewareWebClient != null) {
            middlewareWebClient.setNext(defaultWebClient);
            webView.setWebViewClient(middlewareWebClient);
        } else {
            webView.setWebViewClient(defaultWebClient);
        }
        // Only progress, title and location prompts are handled here. The middleware chrome client
        // hears only progress and title, and file pickers get the WebChromeClient default, which
        // cancels them. AgentWeb itself passes every chrome callback through its middleware chain
        // and opens a file chooser.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (middlewareWebChrome != null) middlewareWebChrome.onProgressChanged(view, newProgress);
                if (indicator == null) return;
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (middlewareWebChrome != null) middlewareWebChrome.onReceivedTitle(view, title);
            }

            /**
             * The page asks for the location: granted unless the interceptor refuses it.
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // When nothing refuses, location is granted to the page at once. Unlike AgentWeb,
                // this stub neither checks nor requests the app's Android location permissions
                // first.
                boolean refused = permissionInterceptor != null
                        && permissionInterceptor.intercept(webView.getUrl(), AgentWebPermissions.LOCATION, "Location");
                callback.invoke(origin, !refused, false);
            }
        });
        return this;
    }

    /**
     * Goes back one page in the web view's history.
     *
     * @return false when there is no page to go back to
     */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    /**
     * Loads url; an empty url leaves the web view blank.
     */
    public AgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
        return this;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                go(url);
            }

            @Override
            public void loadData(String data, String mimeType, String encoding) {
                ready();
                webView.loadData(data, mimeType, encoding);
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
                ready();
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            // Only the web view's own onPause is called here. AgentWeb's lifecycle also calls
            // pauseTimers, and resumeTimers on resume, which pause and resume the timers of every
            // web view in the process.
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public enum SecurityType {
        /** Takes off the script bridges that old system web views add to pages. */
        STRICT_CHECK
    }

    private static class DefaultSettings extends AbsAgentWebSettings {

        @Override
        protected void bindAgentWebSupport(AgentWeb agentWeb) {
        }
    }

    public static class AgentBuilder {

        private final Fragment fragment;
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private AgentWebUIControllerImplBase uiController;
        private SecurityType securityType;
        private MiddlewareWebClientBase middlewareWebClient;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private PermissionInterceptor permissionInterceptor;
        private IAgentWebSettings settings;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        AgentBuilder(Fragment fragment, Activity activity) {
            this.fragment = fragment;
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Shows the loading progress as a bar of color over the top of the page.
         */
        public AgentBuilder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        /**
         * Sees the permissions that pages ask for before they are granted.
         */
        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        /**
         * The settings the web view gets instead of the default ones.
         */
        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * Makes the web view and adds it to the parent.
         */
        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}

/*
 * onCreate builds an AgentWeb inside webLl, loads the url extra at once, and wires the settings, a
 * chrome client that receives the toolbar, a permission interceptor and strict security. agentWeb
 * is then shared by the back handler and the lifecycle methods. Those forward pause, resume and
 * destroy to the web view, so the page follows the activity's state.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.miviro.base.BaseActivity;
import com.miviro.base.widget.CenterToolbar;
import com.miviro.medical.R;
import com.miviro.medical.utils.web.AppAgentWebSettings;
import com.miviro.medical.utils.web.AppPermissionInterceptor;
import com.miviro.medical.utils.web.AppWebChromeClient;

/**
 * The web page of the "url" extra under a toolbar with the "title" extra; back goes back through
 * the page's history before it leaves.
 */
@Route(path = "/pub/web")
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CenterToolbar toolbar;
    @BindView(R.id.webLl)
    LinearLayout webLl;

    /**
     * Set in onCreate; the back handler and the lifecycle methods rely on it being non-null.
     */
    AgentWeb agentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        toolbar.setCenterTitle(getIntent().getStringExtra("title"));
        toolbar.setBackNavigationListener(v -> onBackPressed());

        // -1 is MATCH_PARENT, so the web view fills webLl in both directions;
        // OpenOtherPageWays.ASK makes a link that would open another app ask the user first.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLl, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorAccent))
                .setAgentWebWebSettings(new AppAgentWebSettings(this))
                .useMiddlewareWebChrome(new AppWebChromeClient(toolbar))
                .setPermissionInterceptor(new AppPermissionInterceptor(this))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // back() returns false when the page has no history left; only then does the activity
        // itself close.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the web view while the activity is hidden; onResume undoes it.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view before the activity goes, so no page keeps running after this.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}

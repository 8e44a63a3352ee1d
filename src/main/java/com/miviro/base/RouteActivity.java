package com.miviro.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;

/**
 * Host of "/common/route?fragmentRoute=...": makes the fragment of that route, gives it the
 * intent's extras and the route's query parameters as arguments, and hands it the results and the
 * back key.
 */
@Route(path = RouteUtils.COMMON_ROUTE)
public class RouteActivity extends BaseActivity {

    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.route_container);
        setContentView(container);

        // After a recreation, the fragment manager has already restored the fragment, and adding
        // another would stack two pages.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.route_container);
        if (currentFragment != null) return;

        Uri uri = routeUri(getIntent());
        // A host with no route, or a route that gives no Fragment, has nothing to show and closes.
        if (uri == null) {
            finish();
            return;
        }
        Object page = ARouter.getInstance().build(RouteUtils.getFragmentUri(uri)).navigation(this);
        if (!(page instanceof Fragment)) {
            finish();
            return;
        }
        currentFragment = (Fragment) page;
        // A copy of the extras, so adding the query parameters leaves the intent's own Bundle as
        // it was. A query parameter overwrites an extra of the same name. For example,
        // "?fragmentRoute=/a/b&id=7" gives the fragment "id" = "7" beside the extras.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        for (String name : uri.getQueryParameterNames()) {
            if (!RouteUtils.FRAGMENT_ROUTE.equals(name)) args.putString(name, uri.getQueryParameter(name));
        }
        currentFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.route_container, currentFragment).commit();
    }

    /**
     * A URI kept under ARouter.RAW_URI takes precedence over the intent's data; null when neither
     * is set.
     */
    private static Uri routeUri(Intent intent) {
        String raw = intent.getStringExtra(ARouter.RAW_URI);
        return raw != null ? Uri.parse(raw) : intent.getData();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The super call delivers results of the fragment's own startActivityForResult, whose
        // codes use the upper 16 bits. Only plain codes (below 65536) are passed on below, so no
        // result arrives twice.
        super.onActivityResult(requestCode, resultCode, data);
        // results of pages started by this activity for its fragment (navigation(activity, code))
        if ((requestCode >> 16) == 0 && currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The page decides: true lets the activity go back as usual, false means the page has handled it.
     */
    @Override
    public void onBackPressed() {
        // A page that is not a BaseFragment always lets the activity go back.
        if (currentFragment instanceof BaseFragment && !((BaseFragment) currentFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

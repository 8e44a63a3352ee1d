package com.miviro.medical;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;

import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * What tests do on the program's pages: open one by its route as the program does, find a view
 * by its text, type into a field, read what a request sent.
 */
public final class Pages {

    private Pages() {
    }

    /**
     * A fragment page's route, as the program builds it.
     */
    public static Postcard route(String path) {
        // Built through RouteUtils, so the route has the same shape the program builds: the shared
        // activity path plus fragmentRoute.
        return ARouter.getInstance().build(RouteUtils.createFragment(path).build());
    }

    /**
     * The fragment route of the page that intent opens.
     */
    public static String route(Intent intent) {
        // Reads the route that ARouter stored on the intent under RAW_URI.
        return RouteUtils.getFragmentUri(Uri.parse(intent.getStringExtra(ARouter.RAW_URI)));
    }

    /**
     * Opens a page as the program does (its route in RouteActivity) and returns it once shown.
     */
    public static <T extends Fragment> T open(Postcard page) {
        // Navigating from the application context only records the start; the activity is built in
        // openStarted.
        page.navigation(RuntimeEnvironment.getApplication());
        return openStarted();
    }

    /**
     * The page that the program started last, opened as the system would (a fragment route in
     * RouteActivity).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openStarted() {
        RouteActivity host = Phone.start(Phone.nextStarted());
        // Gives the fragment time to attach and its first requests time to come back before it is
        // read.
        Phone.settle(300);
        // The cast is unchecked here, so a wrong T fails at the caller's assignment.
        return (T) host.getCurrentFragment();
    }

    /**
     * The view under root that shows text, or null.
     */
    public static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches its plain string
        // too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first: the first match in child order wins, hidden views included.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The text that the view id of page shows.
     */
    public static String text(Fragment page, int id) {
        // getView() is null before the page's view is made and after it is destroyed.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Types value into the field id of host.
     */
    public static void text(Activity host, int id, String value) {
        ((EditText) host.findViewById(id)).setText(value);
    }

    /**
     * The form that request sent, as sent.
     */
    public static String body(RecordedRequest request) {
        // Reading consumes the buffer, so a request that Backend has already drained gives an
        // empty string.
        return request.getBody().readUtf8();
    }
}

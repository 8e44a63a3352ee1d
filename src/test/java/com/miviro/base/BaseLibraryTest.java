/*
 * Robolectric tests for three base-library utilities, each test standing alone: RouteUtils
 * fragment routes, ActivityManager finishing activities by class, and ObjectPreferenceLoader
 * keeping one object under a key. ActivityManager is a singleton that keeps its stack between
 * tests, so the test that pushes activities pops the one that is left.
 */
package com.miviro.base;

import android.app.Activity;
import android.net.Uri;

import com.miviro.base.store.NoSuchPreferenceFoundException;
import com.miviro.base.store.ObjectPreferenceLoader;
import com.miviro.base.store.ShouldSaveSameTypeValueException;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The shared library's own jobs, without the program.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void fragmentRouteCarriesTheRouteFirstAndKeepsEveryParam() {
        // The repeated "id" key checks that addParam appends rather than replaces, and "a b"
        // checks that a space survives encoding and decoding.
        Uri uri = RouteUtils.createFragment("/user/message").addParam("id", "1").addParam("id", "a b").build();

        // The fragment route travels as the fragmentRoute query parameter on the common route
        // path, as the startsWith check also shows.
        assertEquals(RouteUtils.COMMON_ROUTE, uri.getPath());
        assertEquals("/user/message", RouteUtils.getFragmentUri(uri));
        assertEquals(Arrays.asList("1", "a b"), uri.getQueryParameters("id"));
        assertTrue(uri.toString().startsWith("/common/route?fragmentRoute="));
        // A URI without a fragmentRoute parameter gives an empty string, not null.
        assertEquals("", RouteUtils.getFragmentUri(Uri.parse("/pub/main?tab=3")));
    }

    @Test
    public void finishActivityFinishesOnlyThatExactClass() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity other = Robolectric.buildActivity(OtherActivity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.push(first);
        manager.push(other);
        manager.push(second);

        // OtherActivity is a subclass of Activity, yet it survives, so the match is on the exact
        // class and not on instanceof.
        manager.finishActivity(Activity.class);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(other.isFinishing());
        // After both plain activities are removed, the subclass one is the top of the stack.
        assertEquals(other, manager.currentActivity());
        // Popping the survivor leaves the singleton's stack empty for later tests.
        ActivityManager.pop(other);
    }

    @Test
    public void preferenceLoaderKeepsReplacesAndRemovesAnObject() throws Exception {
        ObjectPreferenceLoader loader = new ObjectPreferenceLoader(RuntimeEnvironment.getApplication(), "user", String.class);
        try {
            // Loading before anything has been saved throws rather than returning null.
            loader.load();
            fail("nothing is kept yet");
        } catch (NoSuchPreferenceFoundException expected) {
        }
        loader.save("first");
        // A second save replaces the first, so load gives "second".
        loader.save("second");
        assertEquals("second", loader.load());
        try {
            // An Integer offered to a loader typed String.class is refused with an exception.
            loader.save(3);
            fail("another type is refused");
        } catch (ShouldSaveSameTypeValueException expected) {
        }
        loader.remove();
        try {
            loader.load();
            fail("removed");
        } catch (NoSuchPreferenceFoundException expected) {
        }
    }

    public static class OtherActivity extends Activity {
    }
}

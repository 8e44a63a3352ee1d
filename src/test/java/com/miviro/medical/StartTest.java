/*
 * Two Robolectric start-up tests, each with its own Backend. One test launches the app and checks
 * that the welcome screen hands over to MainActivity, whose four tabs show their fragments in
 * order. The other checks that a user-only fragment route opened with no logged-in user goes to
 * the login route instead. The Backend is bound to the API host's port, so tearDown must stop it
 * before the next test's Backend can start.
 */
package com.miviro.medical;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.course.LightCourseFragment;
import com.miviro.medical.interact.InteractFragment;
import com.miviro.medical.me.MineFragment;
import com.miviro.medical.meet.MeetingFragment;
import com.miviro.medical.pub.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start (launcher, then the main screen and its four tabs) and the login that user pages
 * ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void launcherGoesOnToTheMainScreenWithItsFourTabs() throws Exception {
        // Only these three paths get answers; any other path gets a 404 from Backend.dispatch.
        backend.answer("/appSetup/v2/getAppSetup", "[]")
                .answer("/keyword/getKeyword", "[{\"id\":\"1\",\"name\":\"内科\"}]")
                .answer("/conference/getConferenceList", "{\"list\":[],\"pageNum\":1,\"pages\":1}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Phone.start(launch);
        assertTrue(welcome instanceof WelcomeActivity);
        // request waits up to 5 s for the welcome screen's setup call, and its form must ask for
        // the STARTPAGE files.
        assertTrue(backend.request("/appSetup/v2/getAppSetup").getBody().readUtf8().contains("fileType=STARTPAGE"));

        // The welcome screen starts the next activity by itself, and the assignment fails with a
        // cast error if that activity is not MainActivity.
        MainActivity main = Phone.start(Phone.nextStarted());
        Phone.waitFor(welcome::isFinishing);
        ViewPager pager = main.findViewById(R.id.mainPager);
        Class<?>[] tabs = {LightCourseFragment.class, MeetingFragment.class, InteractFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioGroup) main.findViewById(R.id.mainTabs)).check(((RadioGroup) main.findViewById(R.id.mainTabs)).getChildAt(i).getId());
            // A condition that always holds runs the main looper once, so the tab switch is
            // applied before the pager is read.
            Phone.waitFor(() -> true);
            // Asks the adapter for the page at the pager's current position, which the check has
            // just selected.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            assertEquals(tabs[i], page.getClass());
        }
    }

    @Test
    public void userRouteWithoutLoginOpensTheLoginRouteInstead() {
        // With no user, the user route below must be refused.
        MiviRoApp.getInstance().setUser(null);
        Robolectric.buildActivity(BaseActivity.class).setup();
        ARouter.getInstance().build(RouteUtils.createFragment("/user/my_integral").build())
                .navigation(RuntimeEnvironment.getApplication());

        // The login route replaces /user/my_integral: Pages.route reads the fragment route from
        // the started intent's raw URI.
        Intent next = Phone.nextStarted();
        assertEquals("/pub/getUserInfo", Pages.route(next));
    }
}

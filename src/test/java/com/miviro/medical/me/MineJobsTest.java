/*
 * Tests the fourth tab of the main screen, logged out and logged in, and holds the static helpers
 * the other me-page tests import: login stores a user, menu finds a page's last toolbar item, and
 * sent waits for a request to a path and returns its form body. setUp gives empty replies to the
 * first pages of the other tabs, which MainActivity builds along with this one. Requests reach
 * sent in any order, so unmatched ones are buffered in a static list shared by every caller and
 * cleared whenever a different Backend is passed.
 */
package com.miviro.medical.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miviro.medical.Backend;
import com.miviro.medical.MainActivity;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.miviro.medical.Pages.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The me tab (4th tab of the main screen) and its header. Its static helpers serve the other tests
 * of the me pages too.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // the other tabs' first pages
        backend.answer("/keyword/getKeyword", "[]").answer("/relationLabel/getRelationLabel", "[]")
                .answer("/conference/getConferenceList", "{\"list\":[]}").answer("/topic/getTopicPageList", "{\"list\":[]}")
                .answer("/objectSetup/getObjectSetupList", "[]").answer("/course/getCoursePageList", "{\"list\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        MiviRoApp.getInstance().setUser(null);
        backend.stop();
    }

    /**
     * Requests taken from the server but not yet asked for, kept across calls so a request that
     * arrives before its turn is still found; seenBy is the Backend they came from.
     */
    private static final List<RecordedRequest> seen = new ArrayList<>();
    private static Backend seenBy;

    /**
     * The body of the next request that a page sent to path, in whatever order the requests came
     * (the me pages send several at once).
     */
    static String sent(Backend backend, String path) throws InterruptedException {
        // A different Backend means a new test, so requests buffered from the previous server are
        // dropped.
        if (seenBy != backend) {
            seen.clear();
            seenBy = backend;
        }
        // One 5 second deadline covers the whole wait, however many unrelated requests are taken
        // on the way.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Removing and returning at once keeps the for-each loop from going on over the
            // changed list, and hands each request out only once; a second sent for the same path
            // waits for a later request.
            for (RecordedRequest request : seen) {
                if (request.getPath().equals("/api/app" + path + ".do")) {
                    seen.remove(request);
                    return request.getBody().readUtf8();
                }
            }
            // Math.max keeps the timeout at least 1 ms once the deadline has passed, so a request
            // already queued is still taken; null means nothing came in time.
            RecordedRequest next = backend.server.takeRequest(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (next == null) throw new AssertionError("no request to " + path);
            seen.add(next);
        }
    }

    private String sent(String path) throws InterruptedException {
        return sent(backend, path);
    }

    /** The last menu added to the page's toolbar. */
    static View menu(Fragment page) {
        // Takes the toolbar's last child, so the result is whichever view the page added to the
        // toolbar last.
        ViewGroup toolbar = page.getView().findViewById(R.id.toolbar);
        return toolbar.getChildAt(toolbar.getChildCount() - 1);
    }

    /** Stores the user as login does: the fetched profile with the login's token. */
    static void login(String json) {
        // The token t1 is set after parsing because the JSON profiles used here carry none.
        User user = new Gson().fromJson(json, User.class);
        user.setToken("t1");
        MiviRoApp.getInstance().setUser(user);
    }

    private static View mineTab() {
        // The tab extra 3 opens on the fourth tab; its page is then fetched from the pager's
        // adapter and given 300 ms for its first requests and replies.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tab", 3)).setup().get();
        ViewPager pager = main.findViewById(R.id.mainPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertTrue(page instanceof MineFragment);
        Phone.settle(300);
        return page.getView();
    }

    @Test
    public void loggedOutTheTabOffersLoginAndRegister() {
        View tab = mineTab();
        assertEquals(View.GONE, tab.findViewById(R.id.nameTv).getVisibility());
        tab.findViewById(R.id.loginTv).performClick();
        assertEquals("/pub/getUserInfo", route(Phone.nextStarted()));
        tab.findViewById(R.id.registerTv).performClick();
        Intent register = Phone.nextStarted();
        assertEquals("/pub/verify", route(register));
        assertEquals("REGIST", register.getStringExtra("type"));
    }

    @Test
    public void loggedInTheTabShowsTheUserAndLinksToItsPages() throws Exception {
        // The stored nickname differs from the fetched one, so the name the test waits for must
        // come from the getUserInfo/v2 reply.
        login("{\"id\":\"u1\",\"userType\":\"DOCTOR\",\"nickName\":\"old\"}");
        backend.answer("/user/getUserInfo/v2", "{\"id\":\"u1\",\"userType\":\"DOCTOR\",\"nickName\":\"王医生\","
                + "\"loginName\":\"13800000000\",\"myFans\":5,\"myFollow\":7}")
                .answer("/notice/getNotReadNoticeNum", "3");
        View tab = mineTab();
        assertTrue(sent("/user/getUserInfo/v2").contains("userId=u1"));
        // An unread count of 3 turns the dot on; the assistant test answers 0 and expects it GONE.
        assertTrue(sent("/notice/getNotReadNoticeNum").contains("userType=DOCTOR"));
        Phone.waitFor(() -> ((TextView) tab.findViewById(R.id.nameTv)).getText().toString().equals("王医生"));
        assertEquals("5", ((TextView) tab.findViewById(R.id.fansTv)).getText().toString());
        assertEquals("7", ((TextView) tab.findViewById(R.id.followedTv)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.dotIv).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.loginTv).getVisibility());

        // links and routes are parallel arrays: clicking links[i] must start routes[i].
        int[] links = {R.id.msgIv, R.id.integralTv, R.id.courseTv, R.id.membershipRightTv, R.id.dealRecordTv};
        String[] routes = {"/user/message_center", "/user/my_integral", "/user/my_course", "/user/membership/rights", "/user/deal/record"};
        for (int i = 0; i < links.length; i++) {
            tab.findViewById(links[i]).performClick();
            assertEquals(routes[i], route(Phone.nextStarted()));
        }
        // The fans count opens the follow page with the user's own id as data.
        tab.findViewById(R.id.fansTv).performClick();
        Intent fans = Phone.nextStarted();
        assertEquals("/interact/follow_info", route(fans));
        assertEquals("u1", fans.getStringExtra("data"));
    }

    @Test
    public void theAuthorizerResetsTheAssistantPassword() throws Exception {
        String json = "{\"id\":\"u1\",\"userType\":\"DOCTOR\",\"haveAssociate\":true,"
                + "\"associateUserId\":\"a9\",\"associateLoginName\":\"helper\"}";
        // the assistant was just registered: the profile stored before has none yet
        login("{\"id\":\"u1\",\"userType\":\"DOCTOR\"}");
        backend.answer("/user/getUserInfo/v2", json).answer("/notice/getNotReadNoticeNum", "0")
                .answer("/user/assistant/resetPwd", "null");
        View tab = mineTab();
        TextView account = tab.findViewById(R.id.authorizeAccountTv);
        // Polled until visible because the associate fields exist only in the fetched profile, not
        // the stored login.
        Phone.waitFor(() -> account.getVisibility() == View.VISIBLE);
        assertEquals("助理账号：helper", account.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.dotIv).getVisibility());

        // Confirming the dialog posts a reset for assistant a9 of user u1 with the fixed password
        // 111111.
        account.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle(100);
        String sent = sent("/user/assistant/resetPwd");
        assertTrue(sent, sent.contains("userId=u1") && sent.contains("assId=a9") && sent.contains("newPassword=111111"));
    }
}

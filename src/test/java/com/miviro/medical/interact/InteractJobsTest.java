/*
 * Covers the interaction tab of the main screen and the two pickers that edit channels and topic
 * labels. It also holds the helpers that the other interaction tests share: login, stop, clickRow
 * and assertSent. Tests script a local backend, drive activities and fragments under Robolectric,
 * and pass results between hosts by hand through onActivityResult or ShadowActivity.receiveResult.
 * assertSent and stop share the static SENT list, which keeps requests that were pulled from the
 * server but not yet matched. stop must therefore run after every test, so that one test's
 * leftovers cannot satisfy another test's asserts.
 */
package com.miviro.medical.interact;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.api.mode.Label;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.miviro.medical.Backend;
import com.miviro.medical.MainActivity;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.Pages.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interaction tab: channels as tabs of topic lists, managing channels, labels of a topic.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        login("5");
    }

    @After
    public void tearDown() throws Exception {
        stop(backend);
    }

    /**
     * Clears SENT before stopping the server. Both steps are needed because SENT is static and
     * outlives the test instance.
     */
    public static void stop(Backend backend) throws IOException {
        SENT.clear();
        backend.stop();
    }

    /**
     * The user as login stores it.
     */
    public static void login(String id) {
        // Token and nickname are derived from the id, so id "5" gives token "t5".
        User user = new User();
        user.setId(id);
        user.setToken("t" + id);
        user.setNickName("用户" + id);
        // Stored on the application singleton, so the user applies to every page the test opens
        // afterwards.
        MiviRoApp.getInstance().setUser(user);
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so this first waits
     * for a holder, then clicks it and settles for 300 so the click's effects can run.
     */
    public static void clickRow(RecyclerView list, int position) {
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Phone.settle(300);
    }

    /**
     * Requests that the pages sent and no assert has taken yet: path and decoded form.
     */
    private static final List<String[]> SENT = new ArrayList<>();

    /**
     * Asserts that the page sent a request to path ("/topic/getTopicDetail") whose decoded form
     * holds each of parts; waits for it up to 5 s.
     */
    public static void assertSent(Backend backend, String path, String... parts) throws InterruptedException {
        // Widens the short path to the server's path, so "/topic/getTopicDetail" becomes
        // "/api/app/topic/getTopicDetail.do".
        String full = "/api/app" + path + ".do";
        // The 5 s deadline is checked only in rounds where no new request arrives, so requests
        // that keep arriving without matching keep the loop going.
        long end = System.currentTimeMillis() + 5000;
        // i walks SENT from the oldest entry. Each time i runs past the end, the inner loop
        // fetches requests until there is one more to compare.
        for (int i = 0; ; i++) {
            while (i >= SENT.size()) {
                // Runs pending main-looper work each round, so the page can post the request that
                // is being waited for.
                shadowOf(Looper.getMainLooper()).idle();
                // Polls in 20 ms slices so the looper keeps being idled between waits.
                RecordedRequest request = backend.server.takeRequest(20, TimeUnit.MILLISECONDS);
                if (request == null) {
                    if (System.currentTimeMillis() > end) throw new AssertionError("no request to " + path + " with " + Arrays.toString(parts));
                    continue;
                }
                // Keeps the path and the URL-decoded form body, so parts with non-ASCII values,
                // such as the search words, can be matched as typed.
                SENT.add(new String[]{request.getPath(), URLDecoder.decode(request.getBody().readUtf8())});
            }
            String[] sent = SENT.get(i);
            // A match needs the exact path plus every part as a substring of the body. Being a
            // substring, "userId=5" would also match "userId=55".
            boolean all = sent[0].equals(full);
            for (String part : parts) all &= sent[1].contains(part);
            if (all) {
                // Only the matched request is removed. A second assert on the same path therefore
                // needs a second request, while unmatched requests stay for later asserts.
                SENT.remove(i);
                return;
            }
        }
    }

    @Test
    public void tabShowsTheUsersChannelsAsTabsOfTopics() throws Exception {
        // Two saved channels, ids 11 and 12. With them the tab is expected to end up with five
        // tabs in all, with channel 12 at index 4.
        backend.answer("/relationLabel/getRelationLabel", "[{\"id\":\"11\",\"name\":\"心内\"},{\"id\":\"12\",\"name\":\"神外\"}]")
                .answer("/topic/getTopicPageList", "{\"list\":[{\"id\":\"1\",\"topicTitle\":\"甲\"},{\"id\":\"2\",\"topicTitle\":\"乙\"}],\"pageNum\":1,\"pages\":1}")
                .answer("/keyword/getKeyword", "[]")
                .answer("/conference/getConferenceList", "{\"list\":[],\"pageNum\":1,\"pages\":1}");
        // The full main activity is built so the tab switch goes through its radio group and
        // pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.mainTabs);
        tabs.check(R.id.tabInteract);
        Phone.settle(500);
        assertSent(backend, "/relationLabel/getRelationLabel", "userId=5");
        ViewPager pager = main.findViewById(R.id.mainPager);
        // Position 2 of the main pager is the interaction page, which gives the test access to its
        // tabLayout.
        InteractFragment page = (InteractFragment) pager.getAdapter().instantiateItem(pager, 2);
        TabLayout tabLayout = page.tabLayout;
        Phone.waitFor(() -> tabLayout.getTabCount() == 5);
        assertEquals("神外", tabLayout.getTabAt(4).getText().toString());
        // The last channel's topics are requested by labelId with type LABELSEARCH, starting at
        // pageNum 0.
        assertSent(backend, "/topic/getTopicPageList", "labelId=12", "type=LABELSEARCH", "pageNum=0");

        // the channels edited to one other, as the channel page gives it: its topics replace the
        // old channels' pages
        Label kidney = channel("22", "肾内");
        kidney.type = "TOPICONE";
        ArrayList<Label> edited = new ArrayList<>(Collections.singletonList(kidney));
        // Feeds the channel page's result straight to the tab with request code 1000 and
        // RESULT_OK. One channel in place of two brings the tab count from 5 to 4.
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", edited));
        Phone.waitFor(() -> tabLayout.getTabCount() == 4);
        assertSent(backend, "/topic/getTopicPageList", "labelId=22", "pageNum=0");
    }

    /**
     * Builds a label with only id and name set; callers such as the tab test set type themselves.
     */
    private static Label channel(String id, String name) {
        Label label = new Label();
        label.id = id;
        label.name = name;
        return label;
    }

    @Test
    public void channelManagerTellsTheChosenChannelsByTheirWholeId() throws Exception {
        // One group (id 9) with labels 1 and 12. Channel 12 is already chosen, so comparing whole
        // ids must keep label 1 on offer at channelItems index 1.
        backend.answer("/keyword/getKeyword", "[{\"id\":\"9\",\"name\":\"外科\",\"labelTwo\":[{\"id\":\"1\",\"name\":\"普外\"},"
                + "{\"id\":\"12\",\"name\":\"神外\"}]}]");
        ArrayList<Label> chosen = new ArrayList<>(Arrays.asList(new Label("POPULARTOPIC", "热门"),
                new Label("FOLLOWTOPIC", "关注"), new Label("FOUNDTOPIC", "发现"), channel("12", "神外")));
        ChannelManagerFragment page = open(route("/interact/channel_manager").withParcelableArrayList("data", chosen));
        Phone.waitFor(() -> !page.channelItems.isEmpty());
        // The four chosen labels passed in become the four nav items.
        assertEquals(4, page.navItems.size());
        assertEquals("普外", ((Label) page.channelItems.get(1)).name);
    }

    @Test
    public void channelManagerMovesChannelsSavesThemAndTheTabShowsThem() throws Exception {
        // No saved channels at start, and one keyword group whose labels 21 and 22 can be added.
        backend.answer("/relationLabel/getRelationLabel", "[]")
                .answer("/topic/getTopicPageList", "{\"list\":[],\"pageNum\":1,\"pages\":1}")
                .answer("/keyword/getKeyword", "[{\"id\":\"1\",\"name\":\"内科\",\"labelTwo\":[{\"id\":\"21\",\"name\":\"心内\"},{\"id\":\"22\",\"name\":\"肾内\"}]}]")
                .answer("/relationLabel/updateRelationLabel", "null")
                .answer("/conference/getConferenceList", "{\"list\":[],\"pageNum\":1,\"pages\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.mainTabs)).check(R.id.tabInteract);
        ViewPager pager = main.findViewById(R.id.mainPager);
        InteractFragment tab = (InteractFragment) pager.getAdapter().instantiateItem(pager, 2);
        Phone.settle(300);
        // The classify button starts the channel manager as a new activity. Phone.start runs that
        // intent so the fragment it hosts can be driven.
        tab.getView().findViewById(R.id.classifyBt).performClick();
        Intent started = Phone.nextStarted();
        RouteActivity host = Phone.start(started);
        ChannelManagerFragment page = (ChannelManagerFragment) host.getCurrentFragment();
        assertSent(backend, "/keyword/getKeyword", "type=TOPICONE");
        // Waits for the keyword answer to fill the channel list with three items.
        Phone.waitFor(() -> page.channelItems.size() == 3);

        // Row 1 is clicked twice and both labels end up chosen, so adding a label must move the
        // next one up into row 1.
        clickRow(page.channelRv, 1);
        clickRow(page.channelRv, 1);
        assertEquals(5, page.navItems.size());
        // The whole chosen set is saved at once. After two additions labelIds is "21,22", which
        // the earlier "21"-only save cannot match.
        assertSent(backend, "/relationLabel/updateRelationLabel", "userId=5", "labelIds=21,22");
        // In edit mode, a click on nav row 3 removes a chosen channel, leaving only 22 to be
        // saved.
        page.onEditClick();
        clickRow(page.navRv, 3);
        assertSent(backend, "/relationLabel/updateRelationLabel", "labelIds=22");

        // Back finishes the host with RESULT_OK. Its result is handed to the main activity by hand
        // through receiveResult, which rebuilds the tabs.
        host.onBackPressed();
        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(main).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        Phone.settle(300);
        // Four tabs, with channel 22 at index 3.
        assertEquals(4, tab.tabLayout.getTabCount());
        assertEquals("肾内", tab.tabLayout.getTabAt(3).getText().toString());
    }

    @Test
    public void topicLabelsArePickedUpToTheirMaximum() throws Exception {
        // Four labels in one group fill the picker list with five items. The limit on picks is 3.
        backend.answer("/keyword/getKeyword", "[{\"id\":\"1\",\"name\":\"内科\",\"labelTwo\":[{\"id\":\"21\",\"name\":\"心内\"},"
                + "{\"id\":\"22\",\"name\":\"肾内\"},{\"id\":\"23\",\"name\":\"呼吸\"},{\"id\":\"24\",\"name\":\"消化\"}]}]");
        // The publish page is opened first, so the picker starts from it and its result can be fed
        // back to it.
        Fragment publish = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/publish/topic").build()));
        publish.getView().findViewById(R.id.channelTv).performClick();
        Intent started = Phone.nextStarted();
        RouteActivity host = Phone.start(started);
        ChannelTagFragment page = (ChannelTagFragment) host.getCurrentFragment();
        Phone.waitFor(() -> page.channelAdapter.getItems().size() == 5);
        // The fourth click goes over the limit and must show the tip formatted with 3.
        for (int i = 1; i <= 4; i++) clickRow(page.customChannelRv, i);
        assertEquals(MessageFormat.format(host.getString(R.string.msg_format_interest_max_tip), 3), ShadowToast.getTextOfLatestToast());
        withText(page.getView(), host.getString(R.string.save)).performClick();
        ArrayList<Label> picked = shadowOf(host).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(3, picked.size());

        shadowOf((Activity) publish.getActivity()).receiveResult(started, Activity.RESULT_OK, shadowOf(host).getResultIntent());
        // The channel text joins four names with commas: one the publish page puts first, then the
        // three picked labels.
        assertEquals("发现,心内,肾内,呼吸", ((TextView) publish.getView().findViewById(R.id.channelTv)).getText().toString());
    }
}

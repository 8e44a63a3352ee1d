/*
 * Drives the follow list and a user's detail page under Robolectric against a scripted local
 * backend, and checks which requests each screen sends and how its views or models change once the
 * answers arrive. Each test scripts answers on a Backend, opens a fragment by its route, and then
 * uses assertSent to wait for the request. It then uses Phone.waitFor to poll until the page
 * reflects the reply. Setup logs in user 5 before every test, so requests that carry the current
 * user must hold userId=5. Teardown clears the shared record of sent requests and stops the
 * backend.
 */
package com.miviro.medical.interact;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.act.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.openStarted;
import static com.miviro.medical.Pages.withText;
import static com.miviro.medical.interact.InteractJobsTest.assertSent;
import static com.miviro.medical.interact.InteractJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Follows and fans, and a user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    /**
     * Two follow-list rows, user 7 with followStatus "0" and user 8 with "2". The first test
     * expects a click on the "0" row to follow and turn its status to "2", and a click on the "2"
     * row to unfollow and turn it to "0".
     */
    private static final String USERS = "[{\"userId\":\"7\",\"nickName\":\"李\",\"followStatus\":\"0\"},"
            + "{\"userId\":\"8\",\"nickName\":\"王\",\"followStatus\":\"2\"}]";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend instance for each test; tearDown stops it again.
        backend = new Backend();
        // Logs in as user 5, the id that follow and fan requests must carry as userId.
        login("5");
    }

    @After
    public void tearDown() throws Exception {
        // Goes through the shared stop so requests recorded by assertSent but never matched are
        // dropped before the next test.
        InteractJobsTest.stop(backend);
    }

    @Test
    public void myFansAreFollowedBackAndUnfollowed() throws Exception {
        // Follow and unfollow answer with a JSON null body, because the test checks only what was
        // sent and the status change on the row's model.
        backend.answer("/user/getUserFans", USERS).answer("/objectOperate/addObjectOperate", "null")
                .answer("/objectOperate/delteObjectOperate", "null");
        String fans = RuntimeEnvironment.getApplication().getString(R.string.fans);
        // The data "5" is the logged-in user's own id, and the next assert shows the page then
        // asks for that user's fans.
        FollowFragment page = open(ARouter.getInstance().build(RouteUtils.createFragment("/interact/follow_info").build())
                .withString("title", fans).withString("data", "5"));
        assertSent(backend, "/user/getUserFans", "userId=5");
        // Items arrive asynchronously; the two models are kept so each click's status change can
        // be checked on them afterwards.
        Phone.waitFor(() -> page.adapter.getItems().size() >= 2);
        User li = (User) page.adapter.getItems().get(0);
        User wang = (User) page.adapter.getItems().get(1);

        // Row 0 is user 7 with status "0", so the click must send an add FOLLOW for objectId 7 and
        // then set the status to "2".
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.followTv).performClick();
        assertSent(backend, "/objectOperate/addObjectOperate", "objectId=7", "userId=5", "objectType=USER", "operateType=FOLLOW");
        Phone.waitFor(() -> "2".equals(li.getFollowStatus()));
        // Row 1 has status "2", so this click must go through the delete path instead of add.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.followTv).performClick();
        assertSent(backend, "/objectOperate/delteObjectOperate", "objectId=8", "operateType=FOLLOW");
        Phone.waitFor(() -> "0".equals(wang.getFollowStatus()));
    }

    @Test
    public void usersPageShowsProfileTopicsFollowsFansAndOpensTheChat() throws Exception {
        // Profile of user 7 with 3 fans and status "0", an IM account for the letter button, two
        // published topics, and the USERS list reused as that user's fans.
        backend.answer("/user/getUserInfo/v2", "{\"userId\":\"7\",\"nickName\":\"李医生\",\"department\":\"心内科\",\"myFans\":3,\"myFollow\":4,\"followStatus\":\"0\"}")
                .answer("/user/im/get", "{\"userId\":\"7\",\"accid\":\"lingou7\"}")
                .answer("/topic/getTopicPageList", "{\"list\":[{\"id\":\"1\",\"topicTitle\":\"甲\"},{\"id\":\"2\",\"topicTitle\":\"乙\"}],\"pageNum\":1,\"pages\":1}")
                .answer("/objectOperate/addObjectOperate", "null")
                .answer("/user/getOtherFans", USERS);
        UserDetailFragment page = open(ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build())
                .withString("data", "7"));
        // Opening the page sends the profile request and a first-page (pageNum=0) request for the
        // topics user 7 published.
        assertSent(backend, "/user/getUserInfo/v2", "userId=7");
        assertSent(backend, "/topic/getTopicPageList", "userId=7", "type=OTHERPUBLISHED", "pageNum=0");
        Phone.waitFor(() -> "李医生".contentEquals(page.nameTv.getText()));
        assertEquals("3", page.fansTv.getText().toString());
        // The IM request is asserted after the profile has shown. This works whatever order the
        // page sent them in, because assertSent scans every recorded request.
        assertSent(backend, "/user/im/get", "userId=7");

        page.followTv.performClick();
        assertSent(backend, "/objectOperate/addObjectOperate", "objectId=7", "userId=5", "objectType=USER", "operateType=FOLLOW");
        // Following must raise the shown fan count by one, from 3 to 4.
        Phone.waitFor(() -> page.followTv.isSelected());
        assertEquals("4", page.fansTv.getText().toString());

        // Tapping the fan count opens another user's fans list, requested with both the viewer id
        // 5 and the viewed id 7.
        page.fansTv.performClick();
        OthersFollowFragment fans = openStarted();
        assertSent(backend, "/user/getOtherFans", "userId=5", "otherId=7");
        Phone.waitFor(() -> fans.adapter.getItems().size() >= 2);

        // The letter button is found by its label. The chat it starts must carry the accid from
        // the IM answer as its account extra.
        withText(page.getView(), page.getString(R.string.user_detail_letter)).performClick();
        Intent chat = Phone.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("lingou7", chat.getStringExtra("account"));
    }

    @Test
    public void ownPageHasNoFollowButtonNorLetter() {
        // Only the profile is answered, since the page shown is the viewer's own: data equals the
        // logged-in id 5.
        backend.answer("/user/getUserInfo/v2", "{\"userId\":\"5\",\"nickName\":\"我\"}");
        UserDetailFragment page = open(ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build())
                .withString("data", "5"));
        // On one's own page the follow button is gone, and withText finds no letter button, so it
        // returns null.
        assertEquals(View.GONE, page.followTv.getVisibility());
        assertTrue(withText(page.getView(), page.getString(R.string.user_detail_letter)) == null);
    }
}

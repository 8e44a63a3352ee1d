/*
 * Exercises topic search, paging and refreshing of search results, the topic detail page and
 * posting a discussion, each against a scripted local backend under Robolectric. Each page is
 * reached through a click that starts it, and openStarted or Phone.start then picks it up.
 * assertSent confirms the request that each step sends. The discussion page's result goes back to
 * the detail page by hand through receiveResult, which must make the detail page reload its
 * comments.
 */
package com.miviro.medical.interact;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.Comment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.openStarted;
import static com.miviro.medical.interact.InteractJobsTest.assertSent;
import static com.miviro.medical.interact.InteractJobsTest.clickRow;
import static com.miviro.medical.interact.InteractJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching topics, a topic's detail and writing a discussion on it.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    /**
     * Two topics by author 7. The search test changes pages from 1 to 2 so that a second page can
     * be loaded on scroll.
     */
    private static final String TOPICS = "{\"list\":[{\"id\":\"1\",\"topicTitle\":\"甲\",\"authorId\":\"7\",\"authorName\":\"李\"},"
            + "{\"id\":\"2\",\"topicTitle\":\"乙\",\"authorId\":\"7\",\"authorName\":\"李\"}],\"pageNum\":1,\"pages\":1}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        login("5");
    }

    @After
    public void tearDown() throws Exception {
        InteractJobsTest.stop(backend);
    }

    @Test
    public void searchByHotLabelOrWordListsTheTopicsFound() throws Exception {
        // Two hot keywords, which the search page requests with type TOPICHOT.
        backend.answer("/keyword/getKeyword", "[{\"id\":\"31\",\"name\":\"高血压\"},{\"id\":\"32\",\"name\":\"糖尿病\"}]")
                .answer("/topic/getTopicPageList", TOPICS.replace("\"pages\":1", "\"pages\":2"));
        TopicSearchFragment search = open(ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/search").build()));
        assertSent(backend, "/keyword/getKeyword", "type=TOPICHOT");
        Phone.waitFor(() -> search.items.size() == 2);
        // Row 1 is the second hot keyword, so its name is searched as searchWord with type
        // KEYSEARCH from page 0.
        clickRow(search.recyclerView, 1);
        TopicSearchResultFragment result = openStarted();
        assertSent(backend, "/topic/getTopicPageList", "userId=5", "searchWord=糖尿病", "type=KEYSEARCH", "pageNum=0");
        Phone.waitFor(() -> result.adapter.getItemCount() >= 2);
        // the results page on, and a pull to refresh starts again from the first page
        backend.answer("/topic/getTopicPageList", TOPICS);
        // A large scroll reaches the end of the list and makes it load pageNum 1.
        result.recyclerView.scrollBy(0, 100000);
        assertSent(backend, "/topic/getTopicPageList", "searchWord=糖尿病", "pageNum=1");
        Phone.waitFor(() -> result.adapter.getItems().size() >= 4);
        // Refresh goes back to pageNum 0. This matches a new request only because the first page-0
        // request was already removed by its own assert.
        result.refreshLayout.autoRefresh();
        assertSent(backend, "/topic/getTopicPageList", "searchWord=糖尿病", "pageNum=0");

        // Typing a word and pressing the keyboard's search action opens another results page that
        // searches by that word.
        search.editText.setText("心衰");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        openStarted();
        assertSent(backend, "/topic/getTopicPageList", "searchWord=心衰", "type=KEYSEARCH");
    }

    @Test
    public void topicDetailShowsTheTopicAndItsCommentsAndTakesLikeCollectFollowAndDiscussion() throws Exception {
        // Topic 1 by author 7 with HTML content, and two comments. The first comment is
        // URL-encoded, and the second is already liked by the viewer (isOperate 1, likeTime 1).
        backend.answer("/topic/getTopicDetail", "{\"id\":\"1\",\"topicTitle\":\"甲\",\"topicContent\":\"<p>正文<img src=\\\"a.png\\\"></p>\","
                + "\"authorId\":\"7\",\"authorName\":\"李\",\"createUser\":\"7\",\"collectTime\":3,\"commentTime\":2,\"labelNames\":[\"心内\"],\"labelIds\":[\"21\"]}")
                .answer("/comment/getCommentPageList", "{\"list\":[{\"id\":\"81\",\"commentContent\":\"%E5%A5%BD+50%25%2B\",\"createUser\":\"7\"},"
                        + "{\"id\":\"82\",\"commentContent\":\"赞\",\"createUser\":\"8\",\"isOperate\":1,\"likeTime\":1}],\"pageNum\":1,\"pages\":1}")
                .answer("/objectOperate/getFollowStatus", "\"0\"")
                .answer("/objectOperate/addObjectOperate", "null")
                .answer("/objectOperate/delteObjectOperate", "null")
                .answer("/comment/addComment", "null")
                .answer("/topic/getTopicPageList", TOPICS);
        TopicSearchResultFragment result = open(ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/result").build())
                .withString("data", "甲"));
        Phone.waitFor(() -> result.adapter.getItemCount() >= 2);
        clickRow(result.recyclerView, 0);
        TopicDetailFragment detail = openStarted();
        // Opening the detail page sends three loads: the topic, its first page of comments, and
        // the viewer's follow status towards author 7.
        assertSent(backend, "/topic/getTopicDetail", "userId=5", "topicId=1");
        assertSent(backend, "/comment/getCommentPageList", "objectId=1", "type=TOPIC", "pageNum=0");
        assertSent(backend, "/objectOperate/getFollowStatus", "objectId=7", "userId=5");
        Phone.waitFor(() -> "甲".contentEquals(detail.topicTitleTv.getText()) && detail.adapter.getItemCount() >= 2);
        assertEquals("李", detail.nameTv.getText().toString());
        // comments come URL-encoded, as the page decodes them
        Phone.waitFor(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The encoded comment must show decoded: "+" becomes a space, %25 a percent sign and %2B a
        // plus, which ends the text in "50%+".
        assertEquals("好 50%+", ((TextView) detail.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.commentTv)).getText().toString());

        // Collect sends an add COLLECT for topic 1, and follow sends an add FOLLOW for user 7.
        // Each button turns selected once its answer arrives.
        detail.collectIv.performClick();
        assertSent(backend, "/objectOperate/addObjectOperate", "objectId=1", "objectType=TOPIC", "operateType=COLLECT");
        Phone.waitFor(() -> detail.collectIv.isSelected());
        detail.followTv.performClick();
        assertSent(backend, "/objectOperate/addObjectOperate", "objectId=7", "objectType=USER", "operateType=FOLLOW");
        Phone.waitFor(() -> detail.followTv.isSelected());
        // Comment 82 is already liked, so its praise click sends the delete path and both
        // isOperate and likeTime drop to 0.
        Comment liked = (Comment) detail.adapter.getItems().get(1);
        detail.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.praiseTv).performClick();
        assertSent(backend, "/objectOperate/delteObjectOperate", "objectId=82", "objectType=COMMENT", "operateType=LIKE");
        Phone.waitFor(() -> liked.isOperate == 0 && liked.likeTime == 0);

        detail.joinDiscussTv.performClick();
        Intent started = Phone.nextStarted();
        RouteActivity discussHost = Phone.start(started);
        PublishDiscussFragment discuss = (PublishDiscussFragment) discussHost.getCurrentFragment();
        // A one-character text is refused. The toast repeats the input hint and the host stays
        // open.
        discuss.editText.setText("短");
        discuss.publishBt.performClick();
        Phone.settle(300);
        assertEquals(discuss.editText.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertFalse(discussHost.isFinishing());
        discuss.editText.setText("很有帮助的讨论");
        Phone.settle(300);
        discuss.publishBt.performClick();
        // The accepted text is sent as content with topic id 1 and type TOPIC, after which the
        // host must finish with RESULT_OK.
        assertSent(backend, "/comment/addComment", "objectId=1", "userId=5", "content=很有帮助的讨论", "type=TOPIC");
        Phone.waitFor(discussHost::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(discussHost).getResultCode());
        // Handing the result back makes the detail page ask for comments again from page 0. This
        // matches because the first page-0 load was consumed earlier.
        shadowOf(detail.getActivity()).receiveResult(started, Activity.RESULT_OK, shadowOf(discussHost).getResultIntent());
        assertSent(backend, "/comment/getCommentPageList", "objectId=1", "pageNum=0");
    }
}

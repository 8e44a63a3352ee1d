/*
 * Robolectric tests for the course pages, run against a Backend that answers each path with canned
 * JSON. setUp logs in user 7, so requests carry userId=7 until a test clears the user. Each test
 * opens a page by route through Pages, then calls backend.sent to wait for the request it expects.
 * sent takes the request it matches, so the next sent for the same path waits for a new request.
 * Views and adapter rows are then checked once Phone has run the main looper.
 */
package com.miviro.medical.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.RouteActivity;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.CourseEpisode;
import com.miviro.medical.course.multitype.model.Expert;
import com.miviro.medical.course.multitype.model.ExpertWrapper;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course jobs: the course tab, search, an expert's courses, a course's detail, its player,
 * publishing a comment and buying a course.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * A single page with two courses, 高血压 at 30 and 糖尿病 at 45, so a page answered with it reports
     * no further page.
     */
    static final String COURSES = "{\"list\":[{\"id\":\"2\",\"courseTitle\":\"高血压\",\"price\":\"30\"},"
            + "{\"id\":\"3\",\"courseTitle\":\"糖尿病\",\"price\":\"45\"}],\"pageNum\":1,\"pages\":1}";
    /**
     * A first page of two: answered until the second is asked for.
     */
    static final String FIRST_OF_TWO = COURSES.replace("\"pages\":1", "\"pages\":2");
    /**
     * Two comments, with scores 5 and 4, that fill both the detail page's list and the player's
     * comments tab.
     */
    static final String COMMENTS = "{\"list\":[{\"id\":\"8\",\"commentContent\":\"很好\",\"score\":5},"
            + "{\"id\":\"9\",\"commentContent\":\"实用\",\"score\":4}],\"pageNum\":1,\"pages\":1}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // The logged-in user gives the userId=7 and the token that the tests expect in sent forms;
        // a test that needs no login clears the user itself.
        User user = new User();
        user.setId("7");
        user.setToken("token");
        MiviRoApp.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server frees the API host's port for the next test's Backend.
        backend.stop();
    }

    @Test
    public void courseTabShowsLabelTabsEachWithBannerExpertsAndPagedCourses() throws Exception {
        // Two labels, one banner, and a first course page that reports two pages, so scrolling has
        // a second page to ask for.
        backend.answer("/keyword/getKeyword", "[{\"id\":\"101\",\"name\":\"心内科\"},{\"id\":\"102\",\"name\":\"内分泌\"}]")
                .answer("/objectSetup/getObjectSetupList", "[{\"des1\":\"/b.png\",\"des2\":\"2\",\"des3\":\"高血压\"}]")
                .answer("/course/getCoursePageList", FIRST_OF_TWO);
        LightCourseFragment tab = (LightCourseFragment) open(route("/course/light_course"));
        // sent gives the decoded form; the course tab asks for keywords of type COURSE.
        assertTrue(backend.sent("/keyword/getKeyword").contains("type=COURSE"));
        // The pager only gets its adapter once the labels have come back.
        Phone.waitFor(() -> tab.viewPager.getAdapter() != null);
        // Three tabs: the recommendations tab "推荐" followed by labels 101 and 102.
        assertEquals(3, tab.tabLayout.getTabCount());
        assertEquals("推荐", tab.tabLayout.getTabAt(0).getText().toString());

        LightCourseChildFragment first = (LightCourseChildFragment) tab.fragmentSparseArray.get(0);
        // The recommendations tab asks for popular courses, and its first page goes out as
        // pageNum=0.
        backend.sent("/course/getCoursePageList", "type=POPULARCOURSE", "pageNum=0");
        // Waits until the banner, the experts and the courses have all been added as rows.
        Phone.waitFor(() -> first.adapter.getItems().size() > 5);
        assertTrue(first.adapter.getItems().stream().anyMatch(o -> o instanceof BannerModule));
        assertTrue(first.adapter.getItems().stream().anyMatch(o -> o instanceof ExpertWrapper));
        // scrolling to the end loads the next page
        backend.answer("/course/getCoursePageList", COURSES);
        // Scrolling far past the end reaches the bottom whatever the rows' heights.
        first.recyclerView.scrollBy(0, 100000);
        // The next page goes out as pageNum=1, because the first answer reported pages 2.
        backend.sent("/course/getCoursePageList", "type=POPULARCOURSE", "pageNum=1");

        LightCourseChildFragment second = (LightCourseChildFragment) tab.fragmentSparseArray.get(1);
        // A label tab searches with LABELSEARCH and its own label id, here 101.
        backend.sent("/course/getCoursePageList", "type=LABELSEARCH", "labelId=101", "pageNum=0");
        Phone.waitFor(() -> second.adapter.getItems().stream().filter(o -> o instanceof Course).count() >= 2);
        // pull to refresh loads the first page again
        second.refreshLayout.autoRefresh();
        // A refresh asks for pageNum=0 again for the same label.
        backend.sent("/course/getCoursePageList", "labelId=101", "pageNum=0");
    }

    @Test
    public void searchWithAHotLabelOrAWordListsTheCoursesFound() throws Exception {
        backend.answer("/keyword/getKeyword", "[{\"id\":\"101\",\"name\":\"心电图\"},{\"id\":\"102\",\"name\":\"超声\"}]")
                .answer("/course/getCoursePageList", FIRST_OF_TWO);
        CourseSearchFragment search = (CourseSearchFragment) open(route("/course/search"));
        // The search page asks for the hot keywords, of type COURSEHOT.
        assertTrue(backend.sent("/keyword/getKeyword").contains("type=COURSEHOT"));
        // Both hot labels have arrived once the list holds at least two items.
        Phone.waitFor(() -> search.items.size() >= 2);

        search.editText.setText("血压");
        // The IME search action submits the word, and the results open as a new route in a new
        // activity.
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = Phone.nextStarted();
        assertEquals("/course/search/result", route(next));
        // Phone.nextStarted only returns the intent, so the results activity is started here and
        // its fragment read from it.
        CourseSearchResultFragment result = (CourseSearchResultFragment) ((RouteActivity) Phone.start(next)).getCurrentFragment();
        // The word is a KEYSEARCH; Backend decodes the form, so the Chinese word is matched as
        // typed.
        backend.sent("/course/getCoursePageList", "type=KEYSEARCH", "searchWord=血压", "pageNum=0");
        Phone.waitFor(() -> result.adapter.getItems().stream().filter(o -> o instanceof Course).count() >= 2);
        // the results page on
        backend.answer("/course/getCoursePageList", COURSES);
        result.recyclerView.scrollBy(0, 100000);
        backend.sent("/course/getCoursePageList", "searchWord=血压", "pageNum=1");
        // Four courses show that the second page is appended to the first rather than replacing
        // it.
        Phone.waitFor(() -> result.adapter.getItems().stream().filter(o -> o instanceof Course).count() >= 4);
    }

    @Test
    public void recommendedExpertShowsTheExpertAndTheirCourses() throws Exception {
        backend.answer("/course/getCoursePageList", COURSES);
        Expert expert = new Expert();
        expert.des1 = "/e.png";
        expert.des2 = "王建华";
        expert.des3 = "心内科主任医师";
        expert.des4 = "<p>简介</p>";
        // The expert reaches the page as a parcelable under "data".
        RecommendExpertFragment page = (RecommendExpertFragment) open(route("/course/recommend/expert").withParcelable("data", expert));
        // The name is shown straight from the parcel, before any request returns.
        assertEquals("王建华", page.nameTv.getText().toString());
        // The expert's courses are searched by the expert's name, with type EXPERTSEARCH.
        backend.sent("/course/getCoursePageList", "type=EXPERTSEARCH", "searchWord=王建华");
        Phone.waitFor(() -> page.adapter.getItems().stream().filter(o -> o instanceof Course).count() >= 2);
    }

    @Test
    public void courseDetailShowsTheCourseAndComments_collectsBuysAndPlays() throws Exception {
        // The course is neither bought nor collected, so the buy button shows and the collect view
        // starts unselected.
        backend.answer("/course/getCourseDetail", "{\"id\":\"2\",\"courseTitle\":\"高血压\",\"lecturerName\":\"李明\","
                + "\"price\":\"30\",\"goodFlag\":0,\"isBuy\":0,\"isCollect\":0}")
                .answer("/comment/getCommentPageList", COMMENTS)
                .answer("/objectOperate/addObjectOperate", "null")
                .answer("/objectOperate/delteObjectOperate", "null");
        // The detail page takes the course id as the string extra "data".
        Fragment page = open(route("/course/detail").withString("data", "2"));
        View view = page.getView();
        assertTrue(backend.sent("/course/getCourseDetail").contains("courseId=2"));
        backend.sent("/comment/getCommentPageList", "objectId=2", "type=COURSE");
        Phone.waitFor(() -> "高血压".equals(((TextView) view.findViewById(R.id.titleTv)).getText().toString()));
        // The price string "30" is shown with the yuan sign as "￥30".
        assertEquals("￥30", ((TextView) view.findViewById(R.id.priceTv)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.buyTv).getVisibility());
        android.support.v7.widget.RecyclerView comments = view.findViewById(R.id.recyclerView);
        Phone.waitFor(() -> comments.getAdapter().getItemCount() == 2);

        View collect = view.findViewById(R.id.collectTv);
        // Collecting posts a COLLECT operation for user 7 on course 2, and the view is selected
        // once the answer comes back.
        collect.performClick();
        backend.sent("/objectOperate/addObjectOperate", "objectId=2", "objectType=COURSE", "operateType=COLLECT", "userId=7");
        Phone.waitFor(collect::isSelected);
        // A second tap undoes the collect through the delete path, and the view is then
        // deselected.
        collect.performClick();
        backend.sent("/objectOperate/delteObjectOperate", "objectId=2", "operateType=COLLECT");
        Phone.waitFor(() -> !collect.isSelected());

        // Buying opens the /course/buy fragment route, carrying the course as a Course parcel with
        // id 2.
        view.findViewById(R.id.buyTv).performClick();
        Intent buy = Phone.nextStarted();
        assertEquals("/course/buy", route(buy));
        assertEquals("2", ((Course) buy.getParcelableExtra("data")).id);

        // Playing starts CoursePlayActivity directly, and need_buy is true because isBuy is 0.
        view.findViewById(R.id.playTv).performClick();
        Intent play = Phone.nextStarted();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("data"));
        assertTrue(play.getBooleanExtra("need_buy", false));

        // logged out, collecting asks for the login page first
        MiviRoApp.getInstance().setUser(null);
        // With the user cleared, the tap opens the login route instead of posting.
        collect.performClick();
        assertEquals("/pub/getUserInfo", route(Phone.nextStarted()));
    }

    /**
     * Answers the section list with the given episodes, the learning record with learnRate 50, and
     * the comments, then starts the player for course 2.
     */
    private CoursePlayActivity player(boolean needBuy, String episodes) {
        backend.answer("/course/getCourseSection", episodes)
                .answer("/course/learnCourse", "{\"learnRate\":50}")
                .answer("/comment/getCommentPageList", COMMENTS);
        // The player route is a plain path rather than a fragment route; it resolves to the
        // activity class itself, as the detail test shows.
        ARouter.getInstance().build(Uri.parse("/course/player")).withString("data", "2").withBoolean("need_buy", needBuy)
                .navigation(RuntimeEnvironment.getApplication());
        return Phone.start(Phone.nextStarted());
    }

    @Test
    public void paidCoursePlayerPlaysTheFreeEpisode_recordsLearning_andKeepsTheRestLocked() throws Exception {
        // the backend numbers a course's episodes from 0
        CoursePlayActivity player = player(true, "[{\"id\":\"1001\",\"sectionTitle\":\"基本波形\",\"sectionSort\":0,\"freeFlag\":1,"
                + "\"sectionImg\":[{\"fileUrl\":\"/s1.png\"},{\"fileUrl\":\"/s2.png\"}]},"
                + "{\"id\":\"1002\",\"sectionTitle\":\"心律失常\",\"sectionSort\":1,\"freeFlag\":0}]");
        // The episodes are asked for by courseId.
        assertTrue(backend.sent("/course/getCourseSection").contains("courseId=2"));
        // the free episode is shown: its images in the images tab, its learning recorded
        backend.sent("/course/learnCourse", "courseId=2", "sectionId=1001", "userId=7");
        // The player's fragments are read by index, in the order it added them: episodes, images,
        // then comments.
        CoursePlayChildFragment episodes = (CoursePlayChildFragment) player.getSupportFragmentManager().getFragments().get(0);
        CoursePlayEpisodeFragment images = (CoursePlayEpisodeFragment) player.getSupportFragmentManager().getFragments().get(1);
        Phone.waitFor(() -> rows(episodes).size() == 2);
        // The images tab's first row is a banner holding both of the episode's images.
        assertEquals(2, ((BannerModule) rows(images).get(0)).banners.size());
        assertEquals(1, ((CourseEpisode) rows(episodes).get(0)).isLearn);
        // An episode with sectionSort 0 is labelled "第1节", so the labels count from 1.
        assertEquals("第1节", ((TextView) episodeList(episodes).getChildAt(0).findViewById(R.id.episodeTv)).getText().toString());

        // the locked episode does not open
        Phone.settle(300);
        int requests = backend.server.getRequestCount();
        episodeList(episodes).getChildAt(1).performClick();
        // Tapping the locked episode only shows the toast, and the request count stays the same.
        assertEquals("购买后解锁", ShadowToast.getTextOfLatestToast());
        Phone.settle(300);
        assertEquals(requests, backend.server.getRequestCount());
        // nor can a comment be written
        CoursePlayCommentFragment comments = (CoursePlayCommentFragment) player.getSupportFragmentManager().getFragments().get(2);
        // While the course still has to be bought, the comment button stays disabled.
        assertFalse(comments.publishBt.isEnabled());
    }

    /**
     * Waits until both episode rows have been laid out, so that getChildAt(1) exists for a click.
     */
    private static android.support.v7.widget.RecyclerView episodeList(Fragment tab) {
        android.support.v7.widget.RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        Phone.waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    /**
     * Reads the MultiTypeAdapter's data items rather than the laid-out views.
     */
    private static java.util.List<?> rows(Fragment tab) {
        return ((me.drakeet.multitype.MultiTypeAdapter) ((android.support.v7.widget.RecyclerView)
                tab.getView().findViewById(R.id.recyclerView)).getAdapter()).getItems();
    }

    @Test
    public void boughtCoursePlaysTheChosenEpisode_andAFinishedVideoIsRecorded() throws Exception {
        // With need_buy false, both episodes can play, each with its own video URL.
        CoursePlayActivity player = player(false, "[{\"id\":\"1001\",\"sectionTitle\":\"一\",\"freeFlag\":1,\"sectionVideo\":\"http://v/1.mp4\"},"
                + "{\"id\":\"1002\",\"sectionTitle\":\"二\",\"freeFlag\":0,\"sectionVideo\":\"http://v/2.mp4\"}]");
        cn.jzvd.JzvdStd video = player.findViewById(R.id.videoPlayer);
        // The video's data source is only set once the sections have come back.
        Phone.waitFor(() -> video.jzDataSource != null);
        assertEquals("http://v/1.mp4", video.jzDataSource.getCurrentUrl().toString());

        CoursePlayChildFragment episodes = (CoursePlayChildFragment) player.getSupportFragmentManager().getFragments().get(0);
        // The second episode has freeFlag 0, yet it opens because the course counts as bought.
        episodeList(episodes).getChildAt(1).performClick();
        Phone.waitFor(() -> "http://v/2.mp4".equals(video.jzDataSource.getCurrentUrl().toString()));

        // a video is learned when it played to the end
        RxBus.singleton().post("finish_video");
        // The "finish_video" bus event records the current episode, 1002, with type VIDEO; Phone
        // resets the bus for each test, so no earlier activity receives it.
        backend.sent("/course/learnCourse", "sectionId=1002", "type=VIDEO");
        // The finished episode's row is then marked as learned.
        Phone.waitFor(() -> ((CourseEpisode) rows(episodes).get(1)).isLearn == 1);
    }

    @Test
    public void publishCommentWithAScoreReturnsIt_andAShortTextIsRefused() throws Exception {
        backend.answer("/comment/addComment", "null");
        CoursePlayCommentPublishFragment page = (CoursePlayCommentPublishFragment) open(route("/course/publish/comment").withString("data", "2"));
        View publish = page.getView().findViewById(R.id.publishBt);
        // One character is under the four-character minimum, so the toast appears and no request
        // is made.
        page.editText.setText("好");
        publish.performClick();
        assertEquals("请输入至少4个字的评价", ShadowToast.getTextOfLatestToast());

        page.editText.setText("讲得清楚实用");
        ((RatingBar) page.getView().findViewById(R.id.ratingBar)).setRating(4);
        Phone.settle(600); // the button ignores a second tap at once
        // The comment now has a score of 4 from the rating bar and enough text to be sent.
        publish.performClick();
        // sent gives the decoded form, so the Chinese content can be matched as typed.
        String body = backend.sent("/comment/addComment");
        assertTrue(body.contains("objectId=2") && body.contains("score=4") && body.contains("type=COURSE")
                && body.contains("content=讲得清楚实用") && body.contains("userId=7"));
        // On success the host finishes with RESULT_OK, and its result intent carries the new
        // Comment under "data".
        Activity host = page.getActivity();
        Phone.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("讲得清楚实用", ((Comment) shadowOf(host).getResultIntent().getParcelableExtra("data")).commentContent);
    }

    @Test
    public void publishCommentRefusedByTheServerSaysWhy() throws Exception {
        // fail answers with returnCode 9999 and the message; the page shows that message and stays
        // open.
        backend.fail("/comment/addComment", "评论失败");
        CoursePlayCommentPublishFragment page = (CoursePlayCommentPublishFragment) open(route("/course/publish/comment").withString("data", "2"));
        page.editText.setText("讲得清楚实用");
        page.getView().findViewById(R.id.publishBt).performClick();
        backend.sent("/comment/addComment", "objectId=2");
        Phone.waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.getActivity().isFinishing());
    }

    /**
     * The balance is 500 points and the rule is 10 points per yuan; the helper waits until both
     * the rate text and the balance hint show.
     */
    private BuyCourseFragment buy() {
        backend.answer("/integral/get", "{\"restIntegrals\":500}")
                .answer("/integral/rules/getList", "{\"integralChange\":[{\"integralOperation\":\"10\"}]}");
        Course course = new Course();
        course.id = "2";
        course.courseTitle = "高血压";
        course.price = "30";
        BuyCourseFragment page = (BuyCourseFragment) open(route("/course/buy").withParcelable("data", course));
        backend.sent("/integral/rules/getList", "rulesType=INTEGRAL_EXCHANGE_RATE");
        Phone.waitFor(() -> "10积分可抵扣1元".equals(page.exchangeInfoTv.getText().toString())
                && "最多可用500积分".equals(String.valueOf(page.integralEt.getHint())));
        return page;
    }

    @Test
    public void buyWithPointsShowsBalanceAndRate_capsThePoints_andTakesThem() throws Exception {
        backend.answer("/pay/byIntegral", "{\"restIntegrals\":200}");
        BuyCourseFragment page = buy();
        // With no points entered, the total equals the price.
        assertEquals("30", page.totalTv.getText().toString());
        // no more points than the price is worth (30 yuan at 10 a yuan)
        page.integralEt.setText("1000");
        // 1000 points is capped at the price's worth: 30 yuan × 10 = 300 points, shown as "300.0",
        // which leaves a total of "0.0".
        Phone.waitFor(() -> "300.0".equals(page.integralEt.getText().toString()) && "0.0".equals(page.totalTv.getText().toString()));
        page.payNowBt.performClick();
        // The capped amount, 300, is the one sent.
        backend.sent("/pay/byIntegral", "courseId=2", "integrals=300", "userId=7");
        // the page closes (with the course page under it, in the app)
        Phone.waitFor(() -> ShadowToast.showedToast("支付成功") && page.getActivity().isFinishing());
    }

    @Test
    public void alipayAndWechatPayNeverPayHere() throws Exception {
        // An Alipay order and the fields of a WeChat Pay request, enough for each channel's step
        // after its order request.
        backend.answer("/pay/accountChargeByAlipay", "{\"orderInfoId\":\"1\",\"payString\":\"app_id=1&biz_content=x\"}")
                .answer("/pay/accountChargeByWxpay", "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                        + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        BuyCourseFragment page = buy();
        page.aliPayRb.setChecked(true);
        page.payNowBt.performClick();
        // Alipay is charged the full 30 yuan for a BUYCOURSE order.
        backend.sent("/pay/accountChargeByAlipay", "courseId=2", "money=30", "payType=BUYCOURSE", "userId=7");
        // After the order is created, the payment ends with the failure toast and the purchase is
        // not completed.
        Phone.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toasts means the later check for "支付成功" sees only toasts from the WeChat
        // attempt.
        ShadowToast.reset();
        page.wechatRb.setChecked(true);
        // The wait lets the pay button accept a new tap after the first one.
        Phone.settle(600);
        page.payNowBt.performClick();
        backend.sent("/pay/accountChargeByWxpay", "courseId=2", "money=30", "payType=BUYCOURSE");
        // no WeChat app takes the request and answers: the order stays unpaid and the page open
        Phone.settle(300);
        assertFalse(ShadowToast.showedToast("支付成功"));
        assertFalse(page.getActivity().isFinishing());
    }
}

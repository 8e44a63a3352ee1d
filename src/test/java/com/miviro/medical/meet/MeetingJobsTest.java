/*
 * Drives the meeting screens under Robolectric against a Backend mock server, checking both the
 * requests each screen sends and how it reacts to the replies. Each test stubs paths with answer
 * or fail before the page loads, opens the page by its route, then uses Phone.waitFor to let the
 * main loop run until the views show the reply. setUp installs a user with id 7, which is why
 * request bodies are checked for userId=7, and tearDown stops the server. nextRoute ties a click
 * to the page it launched. Two tests put their own Dispatcher in front of Backend to answer the
 * play-URL GET and pass every other request on to Backend.
 */
package com.miviro.medical.meet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.widget.PureRowTextView;

import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The meeting jobs: the meeting tab, a meeting not started yet, a live or its replay, and the
 * application to hold a live.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {

    /**
     * Three meetings, one per schedule: 503 STARTED with a price of 100 points and isBuy 0, 502
     * NOTSTARTED, and 504 FINISHED. With pages 1 the list holds a single page; the first test
     * swaps in pages 2 so that scrolling must load another page.
     */
    static final String MEETINGS = "{\"list\":[{\"id\":\"503\",\"conferenceTitle\":\"儿科急症\",\"conferenceSchedule\":\"STARTED\","
            + "\"integrals\":100,\"isBuy\":0,\"conferenceStart\":\"2026-05-23 12:00:00\"},"
            + "{\"id\":\"502\",\"conferenceTitle\":\"超声入门\",\"conferenceSchedule\":\"NOTSTARTED\",\"integrals\":200,"
            + "\"conferenceStart\":\"2026-06-01 09:00:00\"},"
            + "{\"id\":\"504\",\"conferenceTitle\":\"胸痛中心\",\"conferenceSchedule\":\"FINISHED\",\"integrals\":0}],\"pageNum\":1,\"pages\":1}";

    /**
     * A new mock server per test, built in setUp; stubs registered on it last for that test only.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Pages read this user, and its id 7 shows up as userId=7 in the request bodies checked
        // below; one test later clears it to check the login redirect.
        User user = new User();
        user.setId("7");
        user.setToken("token");
        MiviRoApp.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        // Each test builds its own Backend in setUp, so the server of this one is stopped here.
        backend.stop();
    }

    /**
     * Takes the next intent the app started, asserts that it carries the given fragment route, and
     * returns it so the caller can read extras such as the meeting id in data.
     */
    private static Intent nextRoute(String fragmentRoute) {
        Intent next = Phone.nextStarted();
        assertEquals(fragmentRoute, route(next));
        return next;
    }

    @Test
    public void meetingTabListsPagedMeetingsAndMine_andBuysALiveWithPoints() throws Exception {
        // pages 2 makes the first page look incomplete, so reaching the end of the list must ask
        // for pageNum=1; the points buy replies with 400 points left.
        backend.answer("/conference/getConferenceList", MEETINGS.replace("\"pages\":1", "\"pages\":2"))
                .answer("/conference/userIntegrals", "{\"restIntegrals\":400}");
        Fragment tab = open(route("/meet/main"));
        // Opening the tab sends three list requests, one per type: all meetings from pageNum 0,
        // the booked ones, and the user's own.
        backend.sent("/conference/getConferenceList", "type=CONFERENCEALL", "pageNum=0", "userId=7");
        backend.sent("/conference/getConferenceList", "type=APPOINTMENTCONFERENCE");
        backend.sent("/conference/getConferenceList", "type=MYCONFERENCE");
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        RecyclerView mine = tab.getView().findViewById(R.id.myMeetRv);
        // Waits until the main list has laid out at least two rows and the strip of mine holds six
        // items with at least one laid out, so the row read below exists.
        Phone.waitFor(() -> list.getChildCount() >= 2 && mine.getAdapter().getItemCount() == 6 && mine.getChildCount() > 0);
        // the strip of mine shows a row's line whole
        TextView line = mine.getChildAt(0).findViewById(R.id.orderContentTv);
        // A text view shorter than one line would clip its text, so its height must reach at least
        // one line height.
        assertTrue(line.getHeight() >= line.getLineHeight());
        // The second page gets the single-page reply.
        backend.answer("/conference/getConferenceList", MEETINGS);
        // Scrolling far past the end is what triggers loading the next page.
        list.scrollBy(0, 100000);
        backend.sent("/conference/getConferenceList", "type=CONFERENCEALL", "pageNum=1");
        // Back at the top, rows 0 and 1 may have been recycled by the scroll, so the wait makes
        // sure both are bound again before they are clicked.
        list.scrollToPosition(0);
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(1) != null);

        // a started live that costs points: confirm, buy, then it opens
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 is meeting 503, started and not bought, so the click shows a confirm dialog
        // instead of opening the live.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The buy sends the meeting id, its price taken from integrals, and the user id.
        backend.sent("/conference/userIntegrals", "conferenceId=503", "integrals=100", "userId=7");
        // Only after the buy succeeds does the live page open, with the meeting id as data.
        assertEquals("503", nextRoute("/meet/on_live").getStringExtra("data"));

        // a meeting not started opens its detail
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("502", nextRoute("/meet/live/un_start").getStringExtra("data"));
        // so does a finished one: only a started meeting opens its live
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("504", nextRoute("/meet/live/un_start").getStringExtra("data"));
        // the apply button
        tab.getView().findViewById(R.id.applyTv).performClick();
        nextRoute("/meet/live/apply");
    }

    @Test
    public void buyingALiveWithTooFewPointsSaysSo() throws Exception {
        // The points request fails with a server message; the page must show that message as a
        // toast.
        backend.answer("/conference/getConferenceList", MEETINGS).fail("/conference/userIntegrals", "积分不足");
        Fragment tab = open(route("/meet/main"));
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        Phone.waitFor(() -> list.getChildCount() >= 2);
        // The first child is meeting 503, the started meeting that is not yet bought.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.sent("/conference/userIntegrals", "conferenceId=503");
        Phone.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so a failed buy does not open the live.
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void meetingNotStartedShowsItsDetail_collects_orders_andShares() throws Exception {
        // isCollect 0 and isAppointment 0 make both buttons start unselected; addObjectOperate
        // replies null for both the collect and the booking.
        backend.answer("/conference/getConferenceDetail", "{\"id\":\"502\",\"conferenceTitle\":\"超声入门\","
                + "\"conferenceDesc\":\"<p>讲解</p>\",\"isCollect\":0,\"isAppointment\":0}")
                .answer("/objectOperate/addObjectOperate", "null");
        // The cast gives the test access to the page's own view fields.
        LiveUnStartFragment page = (LiveUnStartFragment) open(route("/meet/live/un_start").withString("data", "502"));
        backend.sent("/conference/getConferenceDetail", "conferenceId=502", "userId=7");
        // The title appears only once the detail reply has been bound.
        Phone.waitFor(() -> "超声入门".equals(page.titleTv.getText().toString()));

        page.collectTv.performClick();
        // Collecting posts an operation of type COLLECT on object 502 of type CONFERENCE and then
        // marks the button selected.
        backend.sent("/objectOperate/addObjectOperate", "objectId=502", "objectType=CONFERENCE", "operateType=COLLECT");
        Phone.waitFor(page.collectTv::isSelected);
        page.orderTv.performClick();
        // Booking uses the same endpoint with operateType APPOINTMENT.
        backend.sent("/objectOperate/addObjectOperate", "objectId=502", "operateType=APPOINTMENT");
        Phone.waitFor(page.orderTv::isSelected);
        // Booking also shows a dialog; it is closed before the share step.
        Dialog ordered = ShadowDialog.getLatestDialog();
        assertTrue(ordered.isShowing());
        ordered.dismiss();
        // the share icon opens the meeting's share
        boolean[] opened = new boolean[1];
        // A ShareAction whose open only records the call replaces the page's share, so the tap can
        // be checked without bringing up a real share panel.
        page.shareAction = new ShareAction(page.getActivity()) {
            @Override
            public void open() {
                opened[0] = true;
            }
        };
        page.shareIv.performClick();
        assertTrue(opened[0]);
        // Lets the main loop turn so that ButterKnife accepts the next tap.
        Phone.settle(100);

        // With no user set, a collect tap must lead to the login route rather than send a request.
        MiviRoApp.getInstance().setUser(null);
        page.collectTv.performClick();
        nextRoute("/pub/getUserInfo");
    }

    @Test
    public void liveShowsItsPlayUrl_pollsComments_sendsOne_andCollects() throws Exception {
        // STARTED with isCollect 1 makes the collect button start selected; the comment list holds
        // two entries, and the delete path is stubbed exactly as the page spells it.
        backend.answer("/conference/getConferenceDetail", "{\"id\":\"501\",\"conferenceTitle\":\"心血管新进展\","
                + "\"conferenceSchedule\":\"STARTED\",\"isCollect\":1}")
                .answer("/comment/getCommentPageList", "{\"list\":[{\"id\":\"8\",\"commentContent\":\"开始了\"},"
                        + "{\"id\":\"9\",\"commentContent\":\"清楚\"}],\"pageNum\":1,\"pages\":1}")
                .answer("/comment/addComment", "null")
                .answer("/objectOperate/delteObjectOperate", "null");
        // the play URL is asked for with GET and a query
        Dispatcher answers = backend;
        // Backend itself is a Dispatcher, kept as answers so that every request except the play
        // URL still gets its stub.
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Only the play-URL GET, whose path carries a query, gets this fixed body, with
                // the stream URL in data.
                if (request.getPath().startsWith("/api/app/live/getPlayUrl.do?")) {
                    return new MockResponse().setBody("{\"returnCode\":\"0000\",\"data\":\"http://live/501.m3u8\"}");
                }
                return answers.dispatch(request);
            }
        });
        Fragment page = open(route("/meet/on_live").withString("data", "501"));
        View view = page.getView();
        // The page asks for the play URL and for the detail of meeting 501.
        backend.sent("/live/getPlayUrl", "id=501");
        backend.sent("/conference/getConferenceDetail", "conferenceId=501");
        JzvdStd player = view.findViewById(R.id.videoPlayer);
        // The player gets a data source only once the URL reply arrives, and its current URL must
        // be the one from that reply.
        Phone.waitFor(() -> player.jzDataSource != null);
        assertEquals("http://live/501.m3u8", player.jzDataSource.getCurrentUrl().toString());
        TextView collect = view.findViewById(R.id.collectTv);
        Phone.waitFor(collect::isSelected);

        RecyclerView comments = view.findViewById(R.id.recyclerView);
        // Checked twice, because the page asks for the comment list more than once as it polls.
        backend.sent("/comment/getCommentPageList", "objectId=501", "type=CONFERENCE");
        backend.sent("/comment/getCommentPageList", "objectId=501");
        Phone.waitFor(() -> comments.getAdapter().getItemCount() == 2);

        EditText input = view.findViewById(R.id.commentEt);
        input.setText("请问剂量");
        view.findViewById(R.id.sendTv).performClick();
        // The body carries the typed text as content, together with the meeting id, type
        // CONFERENCE and the user id.
        backend.sent("/comment/addComment", "objectId=501", "content=请问剂量", "type=CONFERENCE", "userId=7");
        // A sent comment clears the input box.
        assertEquals("", input.getText().toString());

        // The meeting is already collected, so this tap deletes the COLLECT operation and
        // unselects the button.
        collect.performClick();
        backend.sent("/objectOperate/delteObjectOperate", "objectId=501", "objectType=CONFERENCE", "operateType=COLLECT");
        Phone.waitFor(() -> !collect.isSelected());
        page.getActivity().finish();
    }

    @Test
    public void liveWithoutAPlayUrlSaysWhy_andAnEmptyCommentIsNotSent() throws Exception {
        // Only the comment list is stubbed here; the play-URL reply carries an error message
        // instead of a URL.
        backend.answer("/comment/getCommentPageList", "{\"list\":[],\"pageNum\":1,\"pages\":1}");
        Dispatcher answers = backend;
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/api/app/live/getPlayUrl.do?")) {
                    // The page must show returnMsg from this body as a toast.
                    return new MockResponse().setBody("{\"returnCode\":\"9999\",\"returnMsg\":\"暂无直播地址\"}");
                }
                return answers.dispatch(request);
            }
        });
        Fragment page = open(route("/meet/on_live").withString("data", "501"));
        backend.sent("/live/getPlayUrl", "id=501");
        Phone.waitFor(() -> "暂无直播地址".equals(ShadowToast.getTextOfLatestToast()));
        // The comment box is empty, so this tap must send nothing; settling first gives any stray
        // request time to arrive before wasSent checks for it.
        page.getView().findViewById(R.id.sendTv).performClick();
        Phone.settle(300);
        assertFalse(backend.wasSent("/comment/addComment"));
        page.getActivity().finish();
    }

    /**
     * Opens the time picker of a row, sets its hour wheel to the given position and confirms. The
     * settles before the tap and before confirming make each click land on its own main-loop turn;
     * positions 9 and 11 end up as 09:00 and 11:00, as the asserts show.
     */
    private static void choose(PureRowTextView row, int hour) {
        Phone.settle(50); // ButterKnife's clicks take one tap per main-loop turn
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelPicker) dialog.findViewById(R.id.hourPicker)).setSelectedItemPosition(hour);
        Phone.settle(50);
        dialog.findViewById(R.id.sureTv).performClick();
    }

    @Test
    public void applyForALiveSendsTitleLecturerTimesAndDescription_andARefusalSaysWhy() throws Exception {
        backend.answer("/conference/addConference", "null");
        LiveApplyFragment page = (LiveApplyFragment) open(route("/meet/live/apply"));
        // With every field empty, submit starts disabled.
        assertFalse(page.submitBt.isEnabled());
        page.titleEt.setText("基层超声");
        page.compereEt.setText("张伟");
        page.meetIntroEt.setText("床旁超声");
        choose(page.startDateTv, 9);
        choose(page.endDateTv, 11);
        // Lets the main loop apply the enabled state of the button after the last pick.
        Phone.settle(400);
        assertTrue(page.submitBt.isEnabled());
        // The row text has the form yyyy-MM-dd HH:mm and is parsed below.
        String start = page.startDateTv.getPureText();
        assertTrue(start.endsWith(" 09:00"));
        assertTrue(page.endDateTv.getPureText().endsWith(" 11:00"));

        page.submitBt.performClick();
        String body = backend.sent("/conference/addConference", "conferenceTitle=基层超声", "lecturerName=张伟", "conferenceDesc=床旁超声", "userId=7");
        // Times are sent as seconds since the epoch, parsed in the default time zone. If the start
        // parses to S milliseconds, the body must hold conferenceStart=S/1000 and, since 11:00 is
        // two hours after 09:00 on the same day, conferenceEnd=S/1000+7200.
        long seconds = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start).getTime() / 1000;
        assertTrue(body.contains("conferenceStart=" + seconds) && body.contains("conferenceEnd=" + (seconds + 7200)));
        // A successful apply ends with an AlertDialog on screen.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // The same submit now fails; the dialog is closed and the loop settled before tapping
        // again, so the toast carries the server's reason.
        backend.fail("/conference/addConference", "开始时间不能早于当前时间");
        ShadowDialog.getLatestDialog().dismiss();
        Phone.settle(400);
        page.submitBt.performClick();
        Phone.waitFor(() -> "开始时间不能早于当前时间".equals(ShadowToast.getTextOfLatestToast()));
    }
}

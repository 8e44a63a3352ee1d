/*
 * Drives the message center, its notice list and a notice's detail page against the local mock
 * server inside Backend, checking both the form each page posts and what it shows. Each test
 * stores a user with MineJobsTest.login, sets replies or failures for the notice paths, opens a
 * route with Pages.open, then reads the posted forms back with MineJobsTest.sent, which hands out
 * each recorded request once. tearDown clears the stored user and stops the server, so no login or
 * reply carries into the next test.
 */
package com.miviro.medical.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.me.MineJobsTest.login;
import static com.miviro.medical.me.MineJobsTest.menu;
import static com.miviro.medical.me.MineJobsTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Messages: the center with notices and private letters, the notices, a notice's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Two notices on one page: n1 has readFlag 0 and n2 has readFlag 1, so the first test expects
     * the unread mark only on row 0 and, once n1 is removed, n2 at row 0.
     */
    private static final String NOTICES = "{\"pageNum\":0,\"pages\":1,\"list\":["
            + "{\"id\":\"n1\",\"title\":\"课程上新\",\"content\":\"<p>新课</p>\",\"sendTime\":\"2024-01-02 10:00:00\",\"readFlag\":\"0\"},"
            + "{\"id\":\"n2\",\"title\":\"会议通知\",\"content\":\"<p>会议</p>\",\"sendTime\":\"2024-01-01 10:00:00\",\"readFlag\":\"1\"}]}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh Backend per test; sent keys its buffered requests on this instance, so requests
        // left from an earlier test are dropped too.
        backend = new Backend();
    }

    @After
    public void tearDown() throws Exception {
        MiviRoApp.getInstance().setUser(null);
        backend.stop();
    }

    /**
     * Waits for the list to bind the row first, since findViewHolderForAdapterPosition gives null
     * for a row not yet laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theCenterListsNoticesMarksThemReadAndDeletesOne() throws Exception {
        login("{\"id\":\"u1\",\"userType\":\"DOCTOR\"}");
        backend.answer("/notice/getNoticePageList", NOTICES).answer("/notice/readAll", "null")
                .answer("/notice/removeNotice", "null");
        Fragment center = open(route("/user/message_center"));
        TabLayout tabs = center.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("私信", tabs.getTabAt(1).getText().toString());
        // The list request must carry the user id and ask for page 0 with 20 per page.
        String asked = sent(backend, "/notice/getNoticePageList");
        assertTrue(asked, asked.contains("userId=u1") && asked.contains("pageNum=0") && asked.contains("pageSize=20"));

        RecyclerView list = center.getView().findViewById(R.id.recyclerView);
        Phone.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View unread = row(list, 0).itemView.findViewById(R.id.unreadView);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("会议通知", ((TextView) row(list, 1).itemView.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("01-01", ((TextView) row(list, 1).itemView.findViewById(R.id.timeTv)).getText().toString());

        // The toolbar's last item posts readAll with clientType=APP; row 0's unread mark is then
        // polled rather than read at once.
        menu(center).performClick();
        assertTrue(sent(backend, "/notice/readAll").contains("clientType=APP"));
        Phone.waitFor(() -> row(list, 0).itemView.findViewById(R.id.unreadView).getVisibility() == View.INVISIBLE);

        // Long-pressing a row opens a confirm dialog; its positive button removes that notice, n1
        // here, and the list drops to one row.
        row(list, 0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle(100);
        assertTrue(sent(backend, "/notice/removeNotice").contains("noticeId=n1"));
        Phone.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // n2 is now row 0, so tapping it starts the detail route with the notice id n2 as the data
        // extra.
        row(list, 0).itemView.performClick();
        Intent detail = Phone.nextStarted();
        assertEquals("/user/message/detail", route(detail));
        assertEquals("n2", detail.getStringExtra("data"));
    }

    @Test
    public void anAssistantSeesOnlyNoticesAndAFailedListSaysWhy() throws Exception {
        // An ASSISTANT user gets no tab bar, and a failed list reply's message is shown as a toast
        // while the list stays empty.
        login("{\"id\":\"a9\",\"userType\":\"ASSISTANT\"}");
        backend.fail("/notice/getNoticePageList", "请稍后再试");
        Fragment center = open(route("/user/message_center"));
        assertEquals(View.GONE, center.getView().findViewById(R.id.tabLayout).getVisibility());
        // Consumes the list request so the server's count below holds only that request.
        sent(backend, "/notice/getNoticePageList");
        Phone.waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) center.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // an empty list has nothing to mark read: no request goes out
        menu(center).performClick();
        Phone.settle(300);
        // One request in total, the list, so clicking mark-all-read on the empty list sent nothing
        // within the 300 ms settle.
        assertEquals(1, backend.server.getRequestCount());
    }

    @Test
    public void aNoticeDetailShowsTheNoticeAndGoesToTheOneBefore() throws Exception {
        login("{\"id\":\"u1\",\"userType\":\"DOCTOR\"}");
        // The detail reply has preId n1 and no next id, which the test expects to enable only the
        // previous button.
        backend.answer("/notice/getNoticeDetail", "{\"id\":\"n2\",\"title\":\"会议通知\",\"content\":\"<p>会议</p>\","
                + "\"sendTime\":\"2024-01-01 10:00:00\",\"preId\":\"n1\"}");
        Fragment detail = open(route("/user/message/detail").withString("data", "n2"));
        String asked = sent(backend, "/notice/getNoticeDetail");
        assertTrue(asked, asked.contains("noticeId=n2") && asked.contains("userId=u1"));
        TextView title = detail.getView().findViewById(R.id.titleTv);
        Phone.waitFor(() -> "会议通知".equals(title.getText().toString()));
        assertTrue(detail.getView().findViewById(R.id.preBt).isEnabled());
        assertFalse(detail.getView().findViewById(R.id.nextBt).isEnabled());

        // Swapping the reply for a failure checks that a failed step back still asks for n1,
        // toasts the server's message and leaves the shown title in place.
        backend.fail("/notice/getNoticeDetail", "通知已删除");
        detail.getView().findViewById(R.id.preBt).performClick();
        assertTrue(sent(backend, "/notice/getNoticeDetail").contains("noticeId=n1"));
        Phone.waitFor(() -> "通知已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("会议通知", title.getText().toString());
    }
}

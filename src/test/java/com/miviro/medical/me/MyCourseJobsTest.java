/*
 * Checks the my-courses page: four state tabs, paging of the all tab through two pages, and the
 * sort filter popup that restarts the list. The mock server's dispatcher is replaced so one path
 * returns different pages by form content, and sentWith skips course-list requests until one has
 * the wanted field, since each tab and each page posts to the same path.
 */
package com.miviro.medical.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.Pages.withText;
import static com.miviro.medical.me.MineJobsTest.login;
import static com.miviro.medical.me.MineJobsTest.menu;
import static com.miviro.medical.me.MineJobsTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My courses: the four states and the sort filter.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseJobsTest {

    /**
     * Formatted with the same number twice: it fills the id c<n> and the end of the title, so rows
     * can be told apart.
     */
    private static final String COURSE = "{\"id\":\"c%d\",\"courseTitle\":\"心电图入门%d\",\"lecturerName\":\"李教授\",\"learnRate\":40}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Only the id is set; the list request is expected to carry userId=u1.
        login("{\"id\":\"u1\"}");
    }

    @After
    public void tearDown() throws Exception {
        MiviRoApp.getInstance().setUser(null);
        backend.stop();
    }

    /** The next request to the course list that has part in its form. */
    private String sentWith(String part) throws Exception {
        // Every skipped request is dropped from sent's buffer, so later calls see only newer ones;
        // if none matches, sent throws once no request comes within its wait.
        while (true) {
            String form = sent(backend, "/course/getCoursePageList");
            if (form.contains(part)) return form;
        }
    }

    @Test
    public void myCoursesListEachStateAndSortByTheFilter() throws Exception {
        // as the backend pages: page 0 is pageNum 1 of 2, page 1 is the last
        backend.answer("/course/getCoursePageList", "{\"pageNum\":1,\"pages\":2,\"list\":["
                + String.format(COURSE, 1, 1) + "," + String.format(COURSE, 2, 2) + "]}");
        // Forms without pageNum=1 get the reply set with answer above (pageNum 1 of 2), and
        // pageNum=1 gets page 2 of 2 with course 3, so the all tab loads page 0, then page 1, then
        // stops at three courses.
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // clone reads a copy, leaving the body whole for sent to read later.
                if (!request.getBody().clone().readUtf8().contains("pageNum=1")) return backend.dispatch(request);
                return new MockResponse().setBody("{\"returnCode\":\"0000\",\"data\":{\"pageNum\":2,\"pages\":2,\"list\":["
                        + String.format(COURSE, 3, 3) + "]}}");
            }
        });
        Fragment courses = open(route("/user/my_course"));
        TabLayout tabs = courses.getView().findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("学习中", tabs.getTabAt(2).getText().toString());
        String first = sentWith("type=MYCOURSEALL");
        assertTrue(first, first.contains("orderBy=BUYTIME") && first.contains("pageNum=0") && first.contains("userId=u1"));
        assertTrue(sentWith("type=MYCOURSEALL").contains("pageNum=1"));
        ViewPager pager = courses.getView().findViewById(R.id.viewPager);
        RecyclerView all = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recyclerView);
        // three courses and the "no more" row
        Phone.waitFor(() -> all.getAdapter().getItemCount() == 4);

        menu(courses).performClick();
        // The filter choices are rows of a RecyclerView that the page shows as its popup's
        // content.
        RecyclerView filters = (RecyclerView) ((MyCourseFragment) courses).popup.getContentView();
        Phone.waitFor(() -> filters.findViewHolderForAdapterPosition(1) != null);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the chosen order starts again from the first page
        String sorted = sentWith("orderBy=LEARNTIME");
        assertTrue(sorted, sorted.contains("type=MYCOURSEALL") && sorted.contains("pageNum=0"));
        Phone.waitFor(() -> all.getAdapter().getItemCount() == 4);
        // 难度升序 asks for the easiest first
        menu(courses).performClick();
        Phone.waitFor(() -> filters.findViewHolderForAdapterPosition(2) != null);
        View easiest = filters.findViewHolderForAdapterPosition(2).itemView;
        assertNotNull(withText(easiest, "难度升序"));
        easiest.performClick();
        // contains alone cannot tell DIFFICULLTY from DIFFICULLTYDESC, hence the second check.
        assertFalse(sentWith("orderBy=DIFFICULLTY").contains("DIFFICULLTYDESC"));

        // Tab 2 asks for MYCOURSESTARTED starting from page 0.
        tabs.getTabAt(2).select();
        assertTrue(sentWith("type=MYCOURSESTARTED").contains("pageNum=0"));
    }
}

/*
 * Robolectric tests that open each picker page through ARouter and start the routed activity with
 * Phone. They feed the pages canned backend answers, then check both the requests sent and the
 * result intent each picker sets before it closes. Every test gets a fresh Backend in setUp, which
 * tearDown stops, and a logged-in user with id 7 and token t7. Routes are opened, toolbar menus
 * found and form bodies URL-decoded by helpers borrowed from ProfileJobsTest. returned insists on
 * RESULT_OK before handing out the result intent, and tap waits until a row with the wanted text
 * is laid out and then clicks it.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.pub.CommonTypeSearchFragment;
import com.miviro.medical.widget.PureRowTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.miviro.medical.me.ProfileJobsTest.decode;
import static com.miviro.medical.me.ProfileJobsTest.menu;
import static com.miviro.medical.me.ProfileJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers of the profile and of the membership forms: text input, sex, city, hospital and
 * department/title/post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PickerJobsTest {

    /**
     * Made anew for each test so canned answers and recorded requests never carry over from one
     * test to the next.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // The user must be installed before any page opens, because the pages read it as soon as
        // they start.
        MiviRoApp.getInstance().setUser(new Gson().fromJson("{\"userId\":\"7\",\"token\":\"t7\"}", User.class));
    }

    @After
    public void tearDown() throws Exception {
        // Stops the mock server after every test, including failed ones, so the next setUp starts
        // from a clean server.
        backend.stop();
    }

    @Test
    public void inputAsksForTextWhenEmptyAndSexReturnsTheChosenLabel() {
        // The title param matters: the empty-save toast asserted below is expected to be 请输入昵称,
        // built around the title 昵称.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save").addParam("title", "昵称").build())
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity input = Phone.start(Phone.nextStarted());
        menu(input, "保存").performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A rejected save must leave the page open, so no result has been set yet.
        assertTrue(!input.isFinishing());

        // The incoming data 男 is expected to preselect manRb, as the next assertion checks.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/sex").addParam("data", "男").build())
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity sex = Phone.start(Phone.nextStarted());
        SelectSexFragment page = (SelectSexFragment) sex.getCurrentFragment();
        assertEquals(R.id.manRb, page.radioGroup.getCheckedRadioButtonId());
        // After switching to womanRb, the page must hand back the label 女, not a button id.
        page.radioGroup.check(R.id.womanRb);
        menu(sex, "保存").performClick();
        assertEquals("女", returned(sex).getStringExtra("data"));
    }

    @Test
    public void cityPickerListsCitiesByLetterWithTheSideBarSearchesAndReturnsTheTappedCity() throws Exception {
        // Two letter groups with two cities each give 4 list rows, with B starting at row 0 and C
        // starting at row 2, after the two B cities.
        backend.answer("/area/getAreaList", "[{\"firstCharacter\":\"B\",\"object\":[{\"shortName\":\"北京\"},{\"shortName\":\"保定\"}]},"
                + "{\"firstCharacter\":\"C\",\"object\":[{\"shortName\":\"成都\"},{\"shortName\":\"长沙\"}]}]");
        RouteActivity host = open("/user/select/city");
        SelectCityFragment city = (SelectCityFragment) host.getCurrentFragment();
        // Loading is asynchronous, so the test polls until all 4 rows are in.
        Phone.waitFor(() -> city.adapter.getItemCount() == 4);
        // Nine hot entries appear even though the answer lists only four cities.
        assertEquals(9, city.hotAdater.getItemCount());
        assertEquals(0, (int) city.letters.get("B"));
        assertEquals(2, (int) city.letters.get("C"));

        city.searchEt.setText("成");
        city.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search makes a second call to the same path, after the initial load.
        Phone.waitFor(() -> backend.server.getRequestCount() == 2);
        // Reads past the initial load's recorded request so that the next read returns the search
        // request.
        backend.request("/area/getAreaList");
        assertTrue(decode(backend.request("/area/getAreaList").getBody().readUtf8()).contains("searchWord=成"));

        // tap matches the whole text, so 成都 never picks 长沙 or any longer name.
        tap(city.cityRv, "成都");
        assertEquals("成都", returned(host).getStringExtra("data"));
    }

    @Test
    public void hospitalSearchPagesThroughTheWordsResultsAndReturnsTheTappedOrTypedHospital() throws Exception {
        // One page of 20 hospitals, ids 1 to 20 named 协和医院1 to 协和医院20; pages 2 tells the list that
        // another page exists.
        StringBuilder page = new StringBuilder("{\"pageNum\":0,\"pages\":2,\"list\":[");
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"hospitalName\":\"协和医院").append(i).append("\"}");
        }
        backend.answer("/hospitalArea/getHospitalAreaList", page.append("]}").toString());
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/hospital/search").build())
                .withInt("type", 0x01).withString("title", "医院选择").navigation(RuntimeEnvironment.getApplication());
        RouteActivity host = Phone.start(Phone.nextStarted());
        HospitalSearchFragment search = (HospitalSearchFragment) host.getCurrentFragment();
        // Opening the page requests page 0 at once, before any word is typed.
        assertTrue(decode(backend.request("/hospitalArea/getHospitalAreaList").getBody().readUtf8()).contains("pageNum=0"));

        EditText word = host.findViewById(R.id.searchEt);
        word.setText("协和");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is the second request to this path.
        Phone.waitFor(() -> backend.server.getRequestCount() == 2);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Phone.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling to index 19, the last of the 20 rows, is what triggers the load-more request
        // counted as the third.
        list.scrollToPosition(19);
        Phone.waitFor(() -> backend.server.getRequestCount() == 3);
        // Consumes the search request, so the following read gets the load-more request.
        assertTrue(decode(backend.request("/hospitalArea/getHospitalAreaList").getBody().readUtf8()).contains("searchWord=协和"));
        String more = decode(backend.request("/hospitalArea/getHospitalAreaList").getBody().readUtf8());
        // The next page must keep the search word: searchWord=协和 together with pageNum=1.
        assertTrue(more, more.contains("searchWord=协和") && more.contains("pageNum=1"));

        // Confirming an empty typed-hospital field is expected to toast the hint_input_hospital
        // string rather than return.
        search.inputEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_input_hospital), ShadowToast.getTextOfLatestToast());
        tap(list, "协和医院20");
        // The row hands back its name as display_value and its id as submit_value, so row 20 gives
        // 协和医院20 and "20".
        assertEquals("协和医院20", returned(host).getStringExtra("display_value"));
        assertEquals("20", returned(host).getStringExtra("submit_value"));
    }

    @Test
    public void departmentSearchKeepsItsWordOnRefresh_andAnItemWithSubLevelsLoadsThemAndALeafReturnsParentAndName() throws Exception {
        // First level: two departments under N, ids 2 and 25.
        backend.answer("/hospitalDepartment/getHospitalDepartmentList", "[{\"firstCharacter\":\"N\",\"object\":["
                + "{\"id\":\"2\",\"departmentName\":\"内科\"},{\"id\":\"25\",\"departmentName\":\"内分泌科\"}]}]");
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/common_type_search").build())
                .withString("type", "DEPARTMENTONE").withString("title", "科室选择")
                .withBoolean("show_edit", true).withBoolean("add_preview", true)
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity host = Phone.start(Phone.nextStarted());
        CommonTypeSearchFragment search = (CommonTypeSearchFragment) host.getCurrentFragment();
        // Left undecoded because type=DEPARTMENTONE is plain ASCII.
        assertTrue(backend.request("/hospitalDepartment/getHospitalDepartmentList").getBody().readUtf8().contains("type=DEPARTMENTONE"));

        EditText word = host.findViewById(R.id.searchEt);
        word.setText("内");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Phone.waitFor(() -> backend.server.getRequestCount() == 2);
        assertTrue(decode(backend.request("/hospitalDepartment/getHospitalDepartmentList").getBody().readUtf8()).contains("searchWord=内"));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The count is captured after the search, whatever extra rows the adapter adds. The
        // refresh answer has one department fewer, so shown - 1 proves the refreshed list came
        // from the new answer.
        int shown = list.getAdapter().getItemCount();
        backend.answer("/hospitalDepartment/getHospitalDepartmentList", "[{\"firstCharacter\":\"N\",\"object\":["
                + "{\"id\":\"2\",\"departmentName\":\"内科\"}]}]");
        ((SmartRefreshLayout) host.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh request must still carry the search word typed earlier.
        String refreshed = decode(backend.request("/hospitalDepartment/getHospitalDepartmentList").getBody().readUtf8());
        assertTrue(refreshed, refreshed.contains("searchWord=内"));
        Phone.waitFor(() -> list.getAdapter().getItemCount() == shown - 1);

        // Queued before the tap so the sub-level load finds it: one child, id 21, with parentId 2.
        backend.answer("/hospitalDepartment/getHospitalDepartmentList", "[{\"firstCharacter\":\"X\",\"object\":["
                + "{\"id\":\"21\",\"departmentName\":\"心内科\",\"parentId\":\"2\"}]}]");
        // Tapping 内科 (id 2) is expected to fetch its children with parentId=2 and
        // type=DEPARTMENTTWO. Exact text matching keeps 内分泌科 and 心内科 from being hit.
        tap(list, "内科");
        String children = backend.request("/hospitalDepartment/getHospitalDepartmentList").getBody().readUtf8();
        assertTrue(children, children.contains("parentId=2") && children.contains("type=DEPARTMENTTWO"));
        tap(list, "心内科");
        // A leaf returns its parent and its own name joined by a slash, 内科/心内科, and submits the
        // leaf id 21.
        assertEquals("内科/心内科", returned(host).getStringExtra("display_value"));
        assertEquals("21", returned(host).getStringExtra("submit_value"));
        assertTrue(host.isFinishing());
    }

    /**
     * Fails on the result code first, so a page that never set a result fails with a clear message
     * instead of a missing extra.
     */
    private static Intent returned(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Taps the row of list that shows text (as its value or its label).
     */
    static void tap(RecyclerView list, String text) {
        // A one-slot array carries the matched row out of the lambda, which can only capture
        // effectively final locals.
        View[] row = new View[1];
        // Polls because rows are laid out asynchronously; only children currently attached to the
        // RecyclerView are searched.
        Phone.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // && binds tighter than ||, so this reads (PureRowTextView with that pure text) or
                // (TextView whose text equals). contentEquals is needed because getText returns a
                // CharSequence.
                if (child instanceof PureRowTextView && text.equals(((PureRowTextView) child).getPureText())
                        || child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
    }
}

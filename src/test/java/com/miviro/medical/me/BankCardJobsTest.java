/*
 * Checks the bank card pages, whose cards are built by their presenters rather than fetched; the
 * request count of zero at the end of the list test confirms no request goes out. setUp logs in a
 * doctor through MineJobsTest.login, and tearDown clears the user and stops the Backend. The list
 * test follows the add flow across two activities: it finds the for-result start with request code
 * 999, drives the adding page to RESULT_OK, and hands that result back to the list, which then
 * shows a third card. The picking test reads each row's end compound drawable as its check mark.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.miviro.base.RouteActivity;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.me.MineJobsTest.login;
import static com.miviro.medical.me.MineJobsTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards: the list, adding one in two steps, picking one. Their presenters build the cards
 * (no request).
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        login("{\"id\":\"u1\",\"userType\":\"DOCTOR\"}");
    }

    @After
    public void tearDown() throws Exception {
        MiviRoApp.getInstance().setUser(null);
        backend.stop();
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Waits for the row to be bound, then returns drawable index 2, the right one, of its number
     * text. The value is non-null only while that row is checked.
     */
    private static Object check(RecyclerView list, int position) {
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.numberTv))
                .getCompoundDrawables()[2];
    }

    @Test
    public void theCardsListAndAddOneInTwoSteps() {
        Fragment cards = open(route("/user/bank_card"));
        assertEquals(2, list(cards).getAdapter().getItemCount());

        menu(cards).performClick();
        Phone.settle(100);
        ShadowActivity.IntentForResult add;
        // Skips any other for-result starts until it reaches the one with request code 999, made
        // by the menu click.
        do {
            add = shadowOf(cards.getActivity()).getNextStartedActivityForResult();
        } while (add.requestCode != 999);
        assertEquals("/user/add/back_card", route(add.intent));
        RouteActivity adding = Phone.start(add.intent);
        Phone.settle(100);
        // The first tap on nextBt moves to the code step, where codeEt appears.
        adding.findViewById(R.id.nextBt).performClick();
        Phone.settle(100);
        assertNotNull(adding.findViewById(R.id.codeEt));
        adding.findViewById(R.id.nextBt).performClick();
        Phone.settle(100);
        // An empty code is refused with a toast, and the adding page stays open.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(!adding.isFinishing());
        ((EditText) adding.findViewById(R.id.codeEt)).setText("123456");
        adding.findViewById(R.id.nextBt).performClick();
        Phone.settle(100);
        assertTrue(adding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());

        // Hands the adding page's result back to the list page as if it had returned.
        shadowOf(cards.getActivity()).receiveResult(add.intent, Activity.RESULT_OK, null);
        Phone.settle(100);
        // The presenter adds a card, so the two starting cards become three.
        assertEquals(3, list(cards).getAdapter().getItemCount());
        Phone.waitFor(() -> list(cards).findViewHolderForAdapterPosition(2) != null);
        assertEquals(0, backend.server.getRequestCount());
    }

    @Test
    public void pickingACardChecksOnlyThatOne() {
        Fragment pick = open(route("/user/select/bank_card"));
        RecyclerView cards = list(pick);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Checking row 1 and then row 0 moves the mark: only one row is checked at a time.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Phone.settle(100);
        assertNotNull(check(cards, 1));
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Phone.settle(100);
        assertNotNull(check(cards, 0));
        assertNull(check(cards, 1));
        pick.getView().findViewById(R.id.sureBt).performClick();
        Phone.settle(100);
        assertTrue(pick.getActivity().isFinishing());
    }
}

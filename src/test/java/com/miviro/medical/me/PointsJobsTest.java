/*
 * Robolectric tests for the points pages. Each test opens a route through Pages, answers backend
 * paths with canned JSON or with failures, and reads recorded request bodies with
 * MineJobsTest.sent. It then checks displayed text, list row counts and the next started intent.
 * setUp logs in a doctor with id u1 named 王医生; tearDown clears the user and stops the server. Most
 * pages are expected to request data on opening. The withdraw pages are checked to send no request
 * at all.
 */
package com.miviro.medical.me;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.Pages.text;
import static com.miviro.medical.me.MineJobsTest.login;
import static com.miviro.medical.me.MineJobsTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Points: my points, the history, recharge, withdraw and its records, the rule, deal records.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    /**
     * One page (pageNum 0 of 1) with two entries. It is shared by the my-points and history tests,
     * so both expect 2 rows.
     */
    private static final String FLOW = "{\"pageNum\":0,\"pages\":1,\"list\":["
            + "{\"id\":2,\"credits\":\"+5\",\"orderType\":\"分享\",\"consumerSource\":\"分享话题\",\"createTime\":1704153600000},"
            + "{\"id\":1,\"credits\":\"+50\",\"orderType\":\"邀请\",\"consumerSource\":\"邀请好友\",\"createTime\":1704067200000}]}";

    /**
     * Recreated per test so answers, failures and a replaced dispatcher never leak into another
     * test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Requests below are expected to carry userId=u1, and the name view to show 王医生.
        login("{\"id\":\"u1\",\"userType\":\"DOCTOR\",\"nickName\":\"王医生\"}");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so this test's login does not carry into the next test class run in the same
        // process.
        MiviRoApp.getInstance().setUser(null);
        backend.stop();
    }

    /**
     * Counts every adapter item of the page's recyclerView, so head and footer rows count too.
     */
    private static int rows(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void myPointsShowsTheBalanceTheFlowAndItsLinks() throws Exception {
        // Each answer call returns the backend, which is what lets the three paths be chained.
        backend.answer("/integral/get", "{\"totalIntegrals\":\"355\",\"restIntegrals\":\"55\"}")
                .answer("/integral/order/getList", FLOW).answer("/credit/autoLogin", "\"http://mall.test/?uid=u1\"");
        Fragment points = open(route("/user/my_integral"));
        String asked = sent(backend, "/integral/order/getList");
        // The first flow page is asked for with page 0 and a page size of 10.
        assertTrue(asked, asked.contains("userId=u1") && asked.contains("pageNum=0") && asked.contains("pageSize=10"));
        sent(backend, "/integral/get");
        // 当前积分 is the balance, 累计获得积分 all that was earned
        Phone.waitFor(() -> text(points, R.id.integralTv).equals("55"));
        // totalIntegrals fills totalIntegralTv, while restIntegrals (55) went to integralTv just
        // above.
        assertEquals("355", text(points, R.id.totalIntegralTv));
        assertEquals("王医生", text(points, R.id.nameTv));
        assertEquals(2, rows(points));

        // Parallel arrays: links[i] must open pages[i], so both must stay in the same order.
        int[] links = {R.id.rechargeTv, R.id.seeAllTv, R.id.ruleTv};
        String[] pages = {"/user/integral_recharge", "/user/integral_detail", "/pub/integral_rule"};
        for (int i = 0; i < links.length; i++) {
            points.getView().findViewById(links[i]).performClick();
            assertEquals(pages[i], route(Phone.nextStarted()));
        }

        // The mall link first fetches a login URL for the user, then opens the /pub/web page with
        // that URL as its url extra.
        points.getView().findViewById(R.id.mallTv).performClick();
        assertTrue(sent(backend, "/credit/autoLogin").contains("userId=u1"));
        Intent web = Phone.nextStarted();
        assertEquals("/pub/web", web.getStringExtra(ARouter.RAW_URI));
        assertEquals("http://mall.test/?uid=u1", web.getStringExtra("url"));

        // Once the mall path fails, the server's message is expected to appear as a toast instead
        // of a page.
        backend.fail("/credit/autoLogin", "积分商城暂未开放");
        points.getView().findViewById(R.id.mallTv).performClick();
        Phone.waitFor(() -> "积分商城暂未开放".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHistoryListsTheFlowOfTheDatesPicked() throws Exception {
        backend.answer("/integral/order/getList", FLOW);
        Fragment history = open(route("/user/integral_detail"));
        String asked = sent(backend, "/integral/order/getList");
        // Dates not yet picked are sent as -1 for both startTime and endTime.
        assertTrue(asked, asked.contains("startTime=-1") && asked.contains("endTime=-1") && asked.contains("pageNum=0"));
        Phone.waitFor(() -> rows(history) == 2);

        history.getView().findViewById(R.id.startDateTv).performClick();
        // Lets the date dialog appear before it is read as the latest dialog.
        Phone.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the default, which is today.
        dialog.findViewById(R.id.sureTv).performClick();
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        assertEquals(today, text(history, R.id.startDateTv));
        asked = sent(backend, "/integral/order/getList");
        // The start date goes out as the millis of yyyy-MM-dd today, parsed at midnight in the
        // device time zone, while endTime stays -1.
        assertTrue(asked, asked.contains("startTime=" + TimeUtils.string2Millis(today, "yyyy-MM-dd")) && asked.contains("endTime=-1"));
        Phone.waitFor(() -> rows(history) == 2);
    }

    @Test
    public void rechargeOffersTiersAtTheRuleRatioAndNeitherWayPaysHere() throws Exception {
        // The exchange rule gives 10 points per yuan, so the ¥20 tier is expected to order
        // integrals=200 with money=20.
        backend.answer("/integral/rules/getList", "{\"integralChange\":[{\"integralOperation\":\"10\"}]}")
                .answer("/pay/accountChargeByAlipay", "{\"payString\":\"app_id=&biz_content=x\"}")
                .answer("/pay/accountChargeByWxpay", "{\"appid\":\"\",\"partnerid\":\"\",\"prepayid\":\"O1\",\"package\":\"Sign=WXPay\"}");
        Fragment recharge = open(route("/user/integral_recharge"));
        assertTrue(sent(backend, "/integral/rules/getList").contains("rulesType=INTEGRAL_EXCHANGE_RATE"));
        RecyclerView tiers = recharge.getView().findViewById(R.id.recyclerView);
        // Six tiers are expected; the wait also covers the adapter still being null before the
        // rule arrives.
        Phone.waitFor(() -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() == 6);
        // Layout is deferred, so the view holder may not exist until the list has been laid out.
        Phone.waitFor(() -> tiers.findViewHolderForAdapterPosition(1) != null);
        View second = tiers.findViewHolderForAdapterPosition(1).itemView;
        // Adapter position 1 is the second tier, priced ￥20.
        assertEquals("￥20", ((TextView) second.findViewById(R.id.priceTv)).getText().toString());

        second.performClick();
        recharge.getView().findViewById(R.id.sureTv).performClick();
        String order = sent(backend, "/pay/accountChargeByAlipay");
        assertTrue(order, order.contains("integrals=200") && order.contains("money=20") && order.contains("payType=BUYINTEGRALS"));
        // No payment completes in these tests: the Alipay attempt is expected to end with the 支付失败
        // toast.
        Phone.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        ((RadioButton) recharge.getView().findViewById(R.id.wechatRb)).setChecked(true);
        // Gives the checked change time to reach the page before confirming again.
        Phone.settle(300);
        recharge.getView().findViewById(R.id.sureTv).performClick();
        // The WeChat order keeps the tier picked earlier, 200 points.
        assertTrue(sent(backend, "/pay/accountChargeByWxpay").contains("integrals=200"));
    }

    @Test
    public void withdrawShowsTheAmountAndItsLinksAndTheRecordsList() throws Exception {
        Fragment withdraw = open(route("/user/integral_withdraw"));
        // No answers are queued for this page: everything it shows is computed locally, as the
        // request count at the end confirms.
        assertEquals("0元", text(withdraw, R.id.rmbTv));
        ((EditText) withdraw.getView().findViewById(R.id.editText)).setText("250");
        // The entered number is shown with 元, 250 to 250元. Text that is not a number falls back to
        // 0元.
        Phone.waitFor(() -> text(withdraw, R.id.rmbTv).equals("250元"));
        ((EditText) withdraw.getView().findViewById(R.id.editText)).setText("abc");
        Phone.waitFor(() -> text(withdraw, R.id.rmbTv).equals("0元"));

        withdraw.getView().findViewById(R.id.bankTv).performClick();
        assertEquals("/user/select/bank_card", route(Phone.nextStarted()));
        withdraw.getView().findViewById(R.id.protocolTv).performClick();
        Intent protocol = Phone.nextStarted();
        assertEquals("/pub/user_protocol", route(protocol));
        // The protocol page is opened with MORERIGHTS as its data extra.
        assertEquals("MORERIGHTS", protocol.getStringExtra("data"));
        // Confirming finishes the withdraw activity without sending any request.
        withdraw.getView().findViewById(R.id.sureBt).performClick();
        assertTrue(withdraw.getActivity().isFinishing());

        Fragment records = open(route("/user/withdraw_record"));
        // The records page shows 10 rows and a 1000-point total with no backend answer at all.
        assertEquals(10, rows(records));
        assertEquals("累计提现1000积分", text(records, R.id.countTv));
        // Confirms that neither withdraw page sent a request.
        assertEquals(0, backend.server.getRequestCount());
    }

    @Test
    public void theRuleShowsItsTextAndTable() throws Exception {
        // A description plus two table entries; the page is expected to show three rows, one more
        // than the entries.
        backend.answer("/integral/rules/getList", "{\"integralDesc\":\"完成以下事项可获得积分\",\"integralChange\":["
                + "{\"matter\":\"邀请好友注册\",\"integralOperation\":\"+50\"},{\"matter\":\"分享内容\",\"integralOperation\":\"+5\"}]}");
        Fragment rule = open(route("/pub/integral_rule"));
        // The rule page asks for rulesType INTEGRAL_CHANG, while recharge asks for
        // INTEGRAL_EXCHANGE_RATE.
        assertTrue(sent(backend, "/integral/rules/getList").contains("rulesType=INTEGRAL_CHANG"));
        Phone.waitFor(() -> text(rule, R.id.contentTv).equals("完成以下事项可获得积分"));
        assertEquals(3, rows(rule));
    }

    @Test
    public void dealRecordsListEveryDateAndPageOn() throws Exception {
        String record = "{\"orderType\":\"积分充值\",\"consumerSource\":\"支付宝\",\"actualPrice\":\"10\",\"credits\":\"100\",\"createTime\":1704067200000}";
        // as the backend pages: asked for page 0, it answers pageNum 1 of 2
        backend.answer("/integral/operation/getList", "{\"pageNum\":1,\"pages\":2,\"list\":[" + record + "," + record + "]}");
        // Replaces the dispatcher so that only requests for pageNum=1 get the final page, holding
        // one record. Every other request still goes through backend.dispatch and its queued
        // answers.
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The body is cloned because readUtf8 consumes the buffer, and backend.dispatch
                // still has to read the original.
                if (!request.getBody().clone().readUtf8().contains("pageNum=1")) return backend.dispatch(request);
                // The full envelope, with returnCode 0000 and data, is written out here because
                // this path bypasses backend.answer.
                return new MockResponse().setBody("{\"returnCode\":\"0000\",\"data\":{\"pageNum\":2,\"pages\":2,\"list\":[" + record + "]}}");
            }
        });
        Fragment deals = open(route("/user/deal/record"));
        String asked = sent(backend, "/integral/operation/getList");
        assertTrue(asked, asked.contains("startTime=-1") && asked.contains("endTime=-1") && asked.contains("pageNum=0"));
        // The first answer reports pageNum 1 of 2, which makes the page ask for pageNum=1 next.
        assertTrue(sent(backend, "/integral/operation/getList").contains("pageNum=1"));
        // the head row, three records and the "no more" row
        Phone.waitFor(() -> rows(deals) == 5);

        // The failure still applies under the custom dispatcher, since the first-page request goes
        // through backend.dispatch.
        backend.fail("/integral/operation/getList", "请先登录");
        Fragment again = open(route("/user/deal/record"));
        Phone.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A failed first load leaves the list with no rows at all, not even the head row.
        assertEquals(0, rows(again));
    }
}

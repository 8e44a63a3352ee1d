/*
 * Exercises the account pages under Robolectric against a local Backend stub. Each test stores a
 * logged-in User through login and queues canned answers or failures for the paths it will hit. It
 * then opens a routed page, taps its views, and checks three things: the form body the page
 * posted, what changed on screen or in the stored user, and the intent started next. setUp builds
 * a fresh Backend and resets the phone before every test, and tearDown stops it, so queued answers
 * never carry from one test to the next. The private helpers confirm dialogs, tap list rows once
 * they are bound, and search a view tree.
 */
package com.miviro.medical.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.miviro.base.BaseApp;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MainActivity;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.mutitype.mode.BindInfo;
import com.miviro.medical.widget.PureRowTextView;
import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.drakeet.multitype.MultiTypeAdapter;

import static com.miviro.medical.Pages.body;
import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.Pages.text;
import static com.miviro.medical.Pages.withText;
import static com.miviro.medical.pub.LoginJobsTest.click;
import static com.miviro.medical.pub.LoginJobsTest.resetPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings, password, bound accounts, the login phone and the assistant account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Stub server for the running test. answer and fail queue a response for a path, and request
     * returns what the page posted there, so a test queues its answers before opening the page
     * that calls them.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        resetPhone();
        // Glide keeps the first test's application, and so its cache folder
        Glide.tearDown();
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's server; setUp builds a new one for the next test.
        backend.stop();
    }

    @Test
    public void settingsShowTheCacheOpenTheirPagesAndLogOut() throws Exception {
        // login(true) stores user id 7 with a password, which is why every body below carries
        // userId=7.
        login(true);
        // The chat SDK is logged in too, so the end of the test can see logout clear LocalStore's
        // account.
        NIMClient.getService(AuthService.class).login(new LoginInfo("lingou7", "im7"));
        // Writes 2048 zero bytes into Glide's photo cache folder; the settings row shows 2048 /
        // 1024 = 2 as 2.00KB, and after clearing it shows 0B.
        File cache = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "image.0");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        // Queued before the page opens, because exitBt posts to this path.
        backend.answer("/login/logout", "null");
        RouteActivity host = (RouteActivity) open(route("/pub/setting")).getActivity();

        PureRowTextView cacheTv = host.findViewById(R.id.clearCacheTv);
        assertEquals("2.00KB", cacheTv.getPureText());
        click(host, R.id.clearCacheTv);
        // Confirms the clear-cache dialog; the size label changes later, so the check waits for
        // it.
        positive();
        Phone.waitFor(() -> "0B".equals(cacheTv.getPureText()));

        // The three arrays line up by index: the row tapped, the fragment route expected and the
        // "data" extra. The about and protocol rows share one route and differ only by data; the
        // other rows pass no data, so null is expected.
        int[] links = {R.id.bindAccountTv, R.id.modifyPwdTv, R.id.feedbackTv, R.id.aboutTv, R.id.protocolTv};
        String[] routes = {"/user/bind_account/list", "/user/change/pwd", "/user/feedback", "/pub/user_protocol", "/pub/user_protocol"};
        String[] texts = {null, null, null, "ABOUTUS", "USERAGREEMENT"};
        for (int i = 0; i < links.length; i++) {
            click(host, links[i]);
            Intent next = Phone.nextStarted();
            // The fragment path is read from the ARouter raw URI extra, parsed by RouteUtils.
            assertEquals(routes[i], RouteUtils.getFragmentUri(Uri.parse(next.getStringExtra(ARouter.RAW_URI))));
            assertEquals(texts[i], next.getStringExtra("data"));
        }

        click(host, R.id.exitBt);
        // Logging out asks for confirmation first; only after it does the logout post go out,
        // carrying just the user id.
        positive();
        assertEquals("userId=7", body(backend.request("/login/logout")));
        Intent main = Phone.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main is expected to open on tab 3; -1 is only the fallback if the extra is missing.
        assertEquals(3, main.getIntExtra("tab", -1));
        // Logout must clear three things: the stored user's login flag, the chat SDK's account,
        // and the settings page itself.
        assertFalse(((User) BaseApp.getInstance().getTag("user")).isLogined());
        assertNull(LocalStore.get().account());
        assertTrue(host.isFinishing());
    }

    @Test
    public void changePasswordOrSetTheFirstOneForAPlatformUser() throws Exception {
        login(true);
        // The password change is set to fail with a server message, so the page must stay open and
        // show it. The third-party reset path answers null for the second half.
        backend.fail("/user/updatePassword", "原密码错误")
                .answer("/user/resetPwdForThirdPartLogin", "null");
        RouteActivity host = (RouteActivity) open(route("/user/change/pwd")).getActivity();
        text(host, R.id.oldPwdTv, "old1");
        text(host, R.id.newPwdTv, "new1");
        text(host, R.id.confirmPwd, "new2");
        click(host, R.id.submitBt);
        // A mismatched confirmation is refused with a toast and no request; only the second submit
        // reaches the backend.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        text(host, R.id.confirmPwd, "new1");
        click(host, R.id.submitBt);
        // The confirmation is sent too, as secondPasswd.
        assertEquals("userId=7&oldPasswd=old1&newPasswd=new1&secondPasswd=new1", body(backend.request("/user/updatePassword")));
        Phone.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());

        // a WeChat, QQ or Weibo user has no password yet: no old one is asked
        login(false);
        RouteActivity first = (RouteActivity) open(route("/user/change/pwd")).getActivity();
        assertEquals(View.GONE, first.findViewById(R.id.oldPwdTv).getVisibility());
        text(first, R.id.newPwdTv, "new2");
        text(first, R.id.confirmPwd, "new2");
        click(first, R.id.submitBt);
        // This path uses its own field names, newPwd and secondPwd, and sends no userId.
        assertEquals("newPwd=new2&secondPwd=new2", body(backend.request("/user/resetPwdForThirdPartLogin")));
        Phone.waitFor(first::isFinishing);
        // On success the stored user is marked as having a password.
        assertTrue(((User) BaseApp.getInstance().getTag("user")).isHasPwd());
    }

    @Test
    public void boundAccountsBindAndUnbindEachTheirWay() throws Exception {
        login(true);
        // The user-info answer marks two bindings with nicknames. The list then holds seven rows,
        // and row 5 shows the second nickname.
        backend.answer("/user/getUserInfo/v2", "{\"userId\":\"7\",\"registWay\":\"WeChat\",\"loginWay\":\"WeChat\",\"isBindWX\":true,"
                        + "\"nickNameWX\":\"小张\",\"isBindQQ\":true,\"nickNameQQ\":\"张Q\"}")
                .answer("/user/unbind", "null")
                .answer("/user/updateAli", "null");
        RouteActivity host = (RouteActivity) open(route("/user/bind_account/list")).getActivity();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        Phone.waitFor(() -> adapter.getItemCount() == 7);
        assertEquals("userId=7", body(backend.request("/user/getUserInfo/v2")));
        assertEquals("张Q", ((BindInfo) adapter.getItems().get(5)).content);

        // Weibo: its stand-in has no app to log in with, so nothing is sent
        int sent = backend.server.getRequestCount();
        tap(list, 4);
        Phone.settle(200);
        assertEquals(sent, backend.server.getRequestCount());

        // QQ is bound: unbind from the sheet
        tap(list, 5);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        tap(sheet, 0);
        assertEquals("unbindFeild=QQ&userId=7", body(backend.request("/user/unbind")));
        Phone.waitFor(() -> "点击绑定".equals(((BindInfo) adapter.getItems().get(5)).content));

        // Alipay: the account typed in the dialog
        tap(list, 6);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with the field empty only toasts; the typed account is then URL-encoded in
        // the body, with @ sent as %40.
        withText(dialog, "确定").performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) first(dialog, EditText.class)).setText("pay@example.com");
        withText(dialog, "确定").performClick();
        assertEquals("userId=7&alipayAccount=pay%40example.com", body(backend.request("/user/updateAli")));

        // the phone has its own page
        tap(list, 1);
        Intent next = Phone.nextStarted();
        assertEquals("/user/account/bind", RouteUtils.getFragmentUri(Uri.parse(next.getStringExtra(ARouter.RAW_URI))));
        assertEquals("PHONE", next.getStringExtra("type"));
        assertEquals("请输入手机号码", next.getStringExtra("hint"));
    }

    @Test
    public void changeTheLoginPhoneWithAnSmsCode() throws Exception {
        login(true);
        // Sending the code succeeds, while the change itself first fails with a wrong-code
        // message.
        backend.answer("/sms/send", "null").fail("/user/changeLoginName", "验证码错误");
        RouteActivity host = (RouteActivity) open(route("/user/account/bind")
                .withString("hint", "请输入手机号码").withString("type", "PHONE")).getActivity();
        click(host, R.id.verifyCodeTv);
        // Asking for a code with the number empty only shows the hint as a toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        text(host, R.id.nameEt, "13900000001");
        click(host, R.id.verifyCodeTv);
        // flag=CHANGE tells the backend which use the code is for.
        assertEquals("loginName=13900000001&flag=CHANGE", body(backend.request("/sms/send")));
        text(host, R.id.pwdEt, "111111");
        click(host, R.id.bindBt);
        assertEquals("userId=7&loginName=13900000001&code=111111", body(backend.request("/user/changeLoginName")));
        Phone.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Replaces the failing answer with a success, then waits before tapping again.
        backend.answer("/user/changeLoginName", "null");
        Phone.settle(250);
        click(host, R.id.bindBt);
        Phone.waitFor(host::isFinishing);
        // A successful change marks the stored user as phone-bound.
        assertTrue(((User) BaseApp.getInstance().getTag("user")).isBindPhone());
    }

    @Test
    public void registerAnAssistantAccountOnceTheAgreementIsTicked() throws Exception {
        login(true);
        backend.answer("/user/assistant/apply", "{\"userId\":\"9\"}");
        RouteActivity host = (RouteActivity) open(route("/user/assistant_register")).getActivity();
        text(host, R.id.nameEt, "zhuli01");
        text(host, R.id.pwdEt, "secret5");
        click(host, R.id.registerBt);
        // Registering before the agreement box is ticked is refused locally with a toast.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(host, R.id.checkbox);
        click(host, R.id.registerBt);
        // Only the new login name and password are posted; the signed-in user's id is not sent.
        assertEquals("loginName=zhuli01&password=secret5", body(backend.request("/user/assistant/apply")));
        Phone.waitFor(host::isFinishing);
        User user = (User) BaseApp.getInstance().getTag("user");
        assertTrue(user.isHaveAssociate());
        // After registration the stored user holds the assistant's login name.
        assertEquals("zhuli01", user.getAssociateLoginName());
    }

    /**
     * The user as login stores it.
     */
    private static User login(boolean hasPwd) {
        User user = new User();
        user.setId("7");
        user.setToken("t7");
        user.setHasPwd(hasPwd);
        MiviRoApp.getInstance().setUser(user);
        return user;
    }

    private static void positive() {
        // Waits with an always-true condition on both sides of the click. Whatever Phone.waitFor
        // runs before checking therefore happens before the latest dialog is read and again after
        // its positive button is clicked.
        Phone.waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.waitFor(() -> true);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the tap
        // waits for the row to be bound.
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View first(View view, Class<?> type) {
        // Depth-first search that checks the view itself before its children, in child order. It
        // returns the first view of the given type, or null if there is none; the tests use it to
        // find the dialog's input field, which they look up by type rather than by id.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Exercises the sign-in pages under Robolectric against a Backend mock server, checking the exact
 * form body each page sends, its toasts, and where it goes next. setUp starts every test logged
 * out with a fresh server and calls resetPhone, which clears the activity stack and turns
 * ButterKnife's static click flag back on, since earlier tests can leave it off. Taps go through
 * click, which lets the main loop turn before and after each one. Pages open through ARouter
 * fragment routes and run with Phone.start on the intent they record; resetPhone and click are
 * public static so other tests can use them.
 */
package com.miviro.medical.pub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseApp;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MainActivity;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.InterestRangeFragment;
import com.miviro.medical.widget.VerifyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.mockwebserver.RecordedRequest;

import static com.miviro.medical.Pages.body;
import static com.miviro.medical.Pages.text;
import static com.miviro.medical.Pages.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Login (password, SMS code, other platforms), the label pick after it, register, forgotten
 * password, and the texts and questions pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * A new mock server per test, created in setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // No user, so every page in these tests starts from the logged-out state.
        MiviRoApp.getInstance().setUser(null);
        resetPhone();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void passwordLoginFromTheMeTabGoesBackLoggedInAndIntoTheChat() throws Exception {
        // Stubs for everything the main activity and the login chain ask for: keywords and
        // meetings for the tabs, the login itself, user info, the user's labels and the chat
        // account.
        backend.answer("/keyword/getKeyword", "[{\"id\":\"1\",\"name\":\"内科\"}]")
                .answer("/conference/getConferenceList", "{\"list\":[],\"pageNum\":1,\"pages\":1}")
                .answer("/login/loginByPwd", "{\"userId\":\"7\",\"token\":\"t7\"}")
                .answer("/user/getUserInfo/v2", "{\"userId\":\"7\",\"nickName\":\"张医生\",\"userType\":\"NORMAL\"}")
                .answer("/relationLabel/getRelationLabel", "[{\"id\":\"1\",\"name\":\"内科\"}]")
                .answer("/user/im/get", "{\"accid\":\"lingou7\",\"token\":\"im7\"}");
        // a phone whose model name is Chinese
        ShadowBuild.setModel("畅享 9");
        // The main activity is started directly and switched to the me tab, whose login text opens
        // the login page.
        MainActivity main = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.mainTabs)).check(R.id.tabMine);
        click(main, R.id.loginTv);
        RouteActivity host = Phone.start(Phone.nextStarted());
        assertTrue(host.getCurrentFragment() instanceof LoginFragment);

        text(host, R.id.nameEt, "13800000001");
        text(host, R.id.pwdEt, "secret1");
        click(host, R.id.loginBt);

        // Logging in from the me tab finishes the login page rather than opening another one.
        Phone.waitFor(host::isFinishing);
        // Form fields are checked in the order they are sent, with loginClient fixed to APP.
        assertEquals("loginName=13800000001&password=secret1&loginClient=APP", body(backend.request("/login/loginByPwd")));
        assertEquals("userId=7", body(backend.request("/user/getUserInfo/v2")));
        assertEquals("userId=7&objectType=USER", body(backend.request("/relationLabel/getRelationLabel")));
        // The app keeps the user under the tag "user"; its token comes from the login reply and
        // its nickname from the user-info reply.
        User user = (User) BaseApp.getInstance().getTag("user");
        assertEquals("t7", user.getToken());
        assertEquals("张医生", user.getNickName());
        // the chat login, with the user's id
        assertEquals("userId=7&accid=", body(backend.request("/user/im/get")));
        // The chat user is set asynchronously; its account must be the accid from the reply.
        Phone.waitFor(() -> MiviRoApp.getInstance().getImUser() != null);
        assertEquals("lingou7", MiviRoApp.getInstance().getImUser().getAccount());
    }

    @Test
    public void codeLoginAskedByAUserPageLeadsANewUserToPickLabels() throws Exception {
        // Ten second-level labels, ids 11 to 20, joined into JSON objects; i > 11 puts a comma
        // before every label but the first.
        StringBuilder labels = new StringBuilder();
        for (int i = 11; i <= 20; i++) labels.append(i > 11 ? "," : "").append("{\"id\":\"" + i + "\",\"name\":\"标签" + i + "\"}");
        // An empty reply from getRelationLabel marks a user with no labels, which is what sends
        // the login on to the label page.
        backend.answer("/sms/send", "null")
                .answer("/login/loginByCode", "{\"userId\":\"8\",\"token\":\"t8\"}")
                .answer("/user/getUserInfo/v2", "{\"userId\":\"8\",\"userType\":\"NORMAL\"}")
                .answer("/relationLabel/getRelationLabel", "[]")
                .answer("/keyword/getKeyword", "[{\"id\":\"1\",\"name\":\"内科\",\"labelTwo\":[" + labels + "]}]")
                .answer("/relationLabel/addRelationLabel", "null");
        // settings -> bound accounts, a /user page
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/setting").build())
                .navigation(RuntimeEnvironment.getApplication());
        // The bound-accounts entry opens the login page because no user is logged in.
        click(Phone.start(Phone.nextStarted()), R.id.bindAccountTv);
        RouteActivity host = Phone.start(Phone.nextStarted());
        assertTrue(host.getCurrentFragment() instanceof LoginFragment);

        // Switching to code login hides the password field.
        click(host, R.id.switchTv);
        assertEquals(View.GONE, host.findViewById(R.id.pwdEt).getVisibility());
        VerifyView verifyView = host.findViewById(R.id.verifyCodeTv);
        click(host, R.id.verifyCodeTv);
        // Without a phone number no code is asked for, only a toast is shown.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        text(host, R.id.nameEt, "13800000002");
        click(host, R.id.verifyCodeTv);
        // The code request carries flag LOGIN, and the button then counts down, disabled.
        assertEquals("loginName=13800000002&flag=LOGIN", body(backend.request("/sms/send")));
        Phone.waitFor(() -> !verifyView.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(verifyView.getText().toString().endsWith("秒后重新获取"));

        text(host, R.id.codeEt, "123456");
        click(host, R.id.loginBt);
        assertEquals("loginName=13800000002&code=123456", body(backend.request("/login/loginByCode")));

        // no labels yet: the label page, where at most 9 are taken
        RouteActivity interest = Phone.start(Phone.nextStarted());
        // Starting the label page finishes the login page.
        assertTrue(host.isFinishing());
        assertTrue(interest.getCurrentFragment() instanceof InterestRangeFragment);
        RecyclerView list = interest.findViewById(R.id.recyclerView);
        // Eleven items: the first-level label plus its ten second-level labels.
        Phone.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Taps positions 1 to 10, which are the ten labels; the tenth tap is refused with the
        // toast checked below.
        for (int i = 1; i <= 10; i++) {
            int position = i;
            list.scrollToPosition(position);
            Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        assertEquals("最多只能选择9个兴趣标签", ShadowToast.getTextOfLatestToast());
        click(interest, R.id.completeBt);
        // Only the first nine ids are sent, joined with commas that are URL-encoded as %2C.
        assertEquals("userId=8&objectType=USER&labelIds=11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19",
                body(backend.request("/relationLabel/addRelationLabel")));
        // Saving the labels moves on to the main activity.
        assertEquals(MainActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginMistakesAndOtherPlatformsAreAnsweredOnThePage() throws Exception {
        backend.fail("/login/loginByPwd", "账号或密码错误");
        // greenChannel skips ARouter's interceptors, so the login route opens directly.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build()).greenChannel()
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity host = Phone.start(Phone.nextStarted());

        // The empty fields are checked in order, phone number first and then password, and no
        // request goes out until both are filled.
        click(host, R.id.loginBt);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        text(host, R.id.nameEt, "13800000001");
        click(host, R.id.loginBt);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        text(host, R.id.pwdEt, "wrong");
        click(host, R.id.loginBt);
        backend.request("/login/loginByPwd");
        Phone.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());
        // After a failed login the user is still stored under its tag but is not logged in.
        assertFalse(((User) BaseApp.getInstance().getTag("user")).isLogined());

        // no WeChat, QQ or Weibo app is installed here
        int[] platforms = {R.id.wechatTv, R.id.qqTv, R.id.weiboTv};
        // The platform names the toasts use, in the same order as the buttons.
        String[] names = {"WEIXIN", "QQ", "SINA"};
        for (int i = 0; i < platforms.length; i++) {
            click(host, platforms[i]);
            // Each platform tap must answer with a toast naming the missing app for that platform,
            // without leaving the page.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("no " + names[i] + " app"));
        }
        assertFalse(host.isFinishing());
    }

    @Test
    public void registerAsTheMeTabOpensItThenGoesToLogin() throws Exception {
        // /sms/send is not stubbed yet, so the first code request gets a 404 reply.
        backend.answer("/regist/registWithPword", "{\"userId\":\"9\",\"token\":\"t9\"}");
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/verify").build())
                .withString("type", "REGIST").withBoolean("toLogin", true).withBoolean("registe", true)
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity host = Phone.start(Phone.nextStarted());

        text(host, R.id.nameEt, "13800000003");
        // the code can't be sent: the page says why and stays
        click(host, R.id.verifyCodeTv);
        backend.request("/sms/send");
        // String.valueOf guards against a null toast text while the wait is still running.
        Phone.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        assertFalse(host.isFinishing());
        // Now stubbed, so the second code request succeeds.
        backend.answer("/sms/send", "null");
        click(host, R.id.verifyCodeTv);
        assertEquals("loginName=13800000003&flag=REGIST", body(backend.request("/sms/send")));
        Phone.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        click(host, R.id.registerBt);
        // Register refuses to send anything without a code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        text(host, R.id.codeEt, "654321");
        text(host, R.id.pwdEt, "secret3");
        click(host, R.id.registerBt);

        // No invite code was typed, so inviteCode is sent empty.
        assertEquals("loginName=13800000003&code=654321&newPwd=secret3&inviteCode=",
                body(backend.request("/regist/registWithPword")));
        Intent login = Phone.nextStarted();
        // The next page's route is read from the raw URI ARouter put in the intent; it must be the
        // login page.
        assertEquals("/pub/getUserInfo", RouteUtils.getFragmentUri(Uri.parse(login.getStringExtra(ARouter.RAW_URI))));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }

    @Test
    public void forgottenPasswordChecksTheCodeThenSetsTheNewOne() throws Exception {
        // forgetVerify first refuses the code, then is stubbed again below with a tempkey.
        backend.answer("/sms/send", "null")
                .fail("/user/forgetVerify", "验证码错误")
                .answer("/user/alterPwd", "null");
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build()).greenChannel()
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity login = Phone.start(Phone.nextStarted());
        click(login, R.id.forgetTv);
        RouteActivity host = Phone.start(Phone.nextStarted());
        assertTrue(host.getCurrentFragment() instanceof SetPwdFragment);

        text(host, R.id.nameEt, "13800000001");
        click(host, R.id.verifyCodeTv);
        assertEquals("loginName=13800000001&flag=FORGET", body(backend.request("/sms/send")));
        Phone.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        click(host, R.id.submitBt);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        text(host, R.id.codeEt, "000000");
        text(host, R.id.pwdEt, "newpwd1");
        click(host, R.id.submitBt);
        // Submitting first checks the code alone, with no password in the body.
        assertEquals("loginName=13800000001&code=000000", body(backend.request("/user/forgetVerify")));
        Phone.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code shows the server message and keeps the page open.
        assertFalse(host.isFinishing());

        // The second check succeeds and returns the tempkey k1 used in the password change.
        backend.answer("/user/forgetVerify", "{\"tempkey\":\"k1\"}");
        click(host, R.id.submitBt);
        String sent = body(backend.request("/user/alterPwd"));
        // The body must carry the phone number, the new password, and the phone number written
        // right before tempkey=k1.
        assertTrue(sent, sent.contains("loginName=13800000001") && sent.contains("password=newpwd1")
                && sent.contains("13800000001tempkey=k1"));
        Phone.waitFor(host::isFinishing);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textsShowByTypeWithTheirTitle() throws Exception {
        // The text page fetches with GET, so stubs are keyed by the full path including the type
        // query.
        backend.answer("/generalSetup/getGeneralSetupList.do?type=ABOUTUS",
                        "[{\"id\":\"702\",\"type\":\"ABOUTUS\",\"question\":\"关于我们\",\"content\":\"<p>学习交流社区</p>\"}]")
                .answer("/generalSetup/getGeneralSetupList.do?type=MORERIGHTS",
                        "[{\"id\":\"703\",\"type\":\"MORERIGHTS\",\"question\":\"会员权益\",\"content\":\"<p>会员价</p>\"}]")
                .fail("/generalSetup/getGeneralSetupList.do?type=USERAGREEMENT", "内容不存在");
        RouteActivity about = openProtocol("关于我们", "ABOUTUS");
        Phone.waitFor(() -> "学习交流社区".contentEquals(((TextView) about.findViewById(R.id.contentTv)).getText()));
        // Confirms that the GET carried type=ABOUTUS in its query.
        assertNotNull(takeRequest("/api/app/generalSetup/getGeneralSetupList.do?type=ABOUTUS"));

        // without a title, as the withdraw page opens it, the text's own name is the title
        RouteActivity rights = openProtocol(null, "MORERIGHTS");
        Phone.waitFor(() -> "会员价".contentEquals(((TextView) rights.findViewById(R.id.contentTv)).getText()));
        // With a null title, the toolbar shows the question field of the reply.
        assertNotNull(withText(rights.findViewById(R.id.toolbar), "会员权益"));

        openProtocol("用户协议", "USERAGREEMENT");
        // A failed fetch shows the server message as a toast.
        Phone.waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void questionsPageListsEachQuestionWithItsAnswer() throws Exception {
        backend.answer("/generalSetup/getGeneralSetupList.do?type=FREQUENTLYQUESTION",
                "[{\"question\":\"如何获得积分？\",\"content\":\"<p>邀请好友注册</p>\"},"
                        + "{\"question\":\"忘记密码怎么办？\",\"content\":\"<p>点击忘记密码</p>\"}]");
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/question").build())
                .navigation(RuntimeEnvironment.getApplication());
        RouteActivity host = Phone.start(Phone.nextStarted());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Phone.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 may be counted by the adapter before it is laid out, hence the second wait.
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // Each row prefixes the question with Q: and the answer with A:, and shows the answer
        // without its HTML tags.
        assertEquals("Q:忘记密码怎么办？", ((TextView) second.findViewById(R.id.questionTv)).getText().toString());
        assertEquals("A:点击忘记密码", ((TextView) second.findViewById(R.id.answerTv)).getText().toString());
    }

    /**
     * Opens the text page for one type; the title may be null, in which case the page names itself
     * from the reply.
     */
    private RouteActivity openProtocol(String title, String type) {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
                .withString("title", title).withString("data", type)
                .navigation(RuntimeEnvironment.getApplication());
        return Phone.start(Phone.nextStarted());
    }

    /**
     * A request with a query (GET), which Backend.request does not match.
     */
    private RecordedRequest takeRequest(String fullPath) throws InterruptedException {
        RecordedRequest request;
        // Takes requests in arrival order, waiting up to 5 seconds for each one, and drops those
        // with another path; it returns null once 5 seconds pass with none. Dropped requests are
        // consumed and cannot be found again later.
        while ((request = backend.server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            if (request.getPath().equals(fullPath)) return request;
        }
        return null;
    }

    /**
     * ButterKnife's clicks are let through once per main-loop turn, a flag that outlives a test;
     * the activity stack outlives it too.
     */
    public static void resetPhone() throws ReflectiveOperationException {
        // and the activities of earlier tests are no longer on screen
        ActivityManager.getInstance().popAll();
        // The flag is static, hence setBoolean with a null instance; setting it to true lets the
        // next click through.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A tap, with the main loop turning before and after it as between two taps of a hand.
     */
    public static void click(Activity activity, int id) {
        // A condition that is already true only makes the loop turn once before the tap.
        Phone.waitFor(() -> true);
        activity.findViewById(id).performClick();
        Phone.waitFor(() -> true);
    }
}

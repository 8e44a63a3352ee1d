/*
 * Tests the chat pages against a Backend stub and the IM SDK's NIMClient services. setUp stores
 * user 5 through InteractJobsTest.login, and tearDown hands the Backend to InteractJobsTest.stop.
 * The first test plants a text from another account with letterFrom. It then starts MainActivity,
 * which fetches IM credentials from /user/im/get and logs in as lingou5. The letter list must then
 * show that conversation and open ChatActivity for it. The second test checks that the IM chat
 * page sends its text once, through the backend only.
 */
package com.miviro.medical.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;

import com.miviro.medical.Backend;
import com.miviro.medical.MainActivity;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.interact.InteractJobsTest;
import com.miviro.medical.me.act.ChatActivity;
import com.miviro.medical.me.mutitype.mode.PersonalLetter;
import com.netease.nimlib.sdk.LocalStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.interact.InteractJobsTest.assertSent;
import static com.miviro.medical.interact.InteractJobsTest.clickRow;
import static com.miviro.medical.interact.InteractJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chat: logging in to it, the private letters and a conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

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

    /**
     * Another user of this phone, logged in to the chat, says something to account 5.
     */
    private static void letterFrom(String account, String name, String text) {
        // In order: logs in as the sender, sets its display name, and sends a one-to-one text to
        // lingou5. The letter list later reads its name and content from this message. Results are
        // dropped through ignore.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t")).setCallback(ignore());
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, name)).setCallback(ignore());
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("lingou5", SessionTypeEnum.P2P, text), false)
                .setCallback(ignore());
    }

    /**
     * A no-op callback of any result type, so SDK calls can be started without handling their
     * outcome.
     */
    private static <T> RequestCallbackWrapper<T> ignore() {
        return new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T result, Throwable exception) {
            }
        };
    }

    @Test
    public void letterListShowsConversationsAndOpensTheChatOfOne() throws Exception {
        letterFrom("lingou7", "李医生", "你好");
        backend.answer("/user/im/get", "{\"userId\":\"5\",\"accid\":\"lingou5\",\"token\":\"tk5\"}");
        // Runs MainActivity through its start-up lifecycle; this is what makes it request the IM
        // credentials checked next.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSent(backend, "/user/im/get", "userId=5");
        // Waits until the SDK's local store has switched to the account from the credentials
        // answer.
        Phone.waitFor(() -> "lingou5".equals(LocalStore.get().account()));
        assertEquals("lingou5", MiviRoApp.getInstance().getImUser().getAccount());

        PersonalLetterFragment letters = open(route("/user/personal_letter"));
        Phone.waitFor(() -> letters.adapter.getItems().size() >= 1);
        PersonalLetter letter = (PersonalLetter) letters.adapter.getItems().get(0);
        assertEquals("李医生", letter.name);
        assertEquals("你好", letter.content);
        // The single text from letterFrom is counted as unread.
        assertEquals(1, letter.unReadCount);

        clickRow(letters.recyclerView, 0);
        Intent open = Phone.nextStarted();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // the chat shows the program's message page for that account, one to one
        ChatActivity chat = Phone.start(open);
        Fragment page = chat.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof ChatMessageFragment);
        // The chat page receives the sender's account, not the user's own.
        assertEquals("lingou7", page.getArguments().getString("account"));
        assertEquals(SessionTypeEnum.P2P, page.getArguments().getSerializable("type"));
    }

    @Test
    public void imChatSendsTheTextOnceThroughTheBackend() throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo("lingou5", "tk5")).setCallback(ignore());
        MiviRoApp.getInstance().setIMUser(new LoginInfo("lingou5", "tk5"));
        backend.answer("/user/im/sendMsg", "{\"id\":\"1\",\"fromUser\":\"5\",\"toUser\":\"7\",\"content\":\"您好\"}");
        IMChatFragment page = open(route("/user/im/chat")
                .withString("data", "7").withString("title", "李医生"));
        // an empty text is not sent
        page.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        page.editText.setText("您好");
        page.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertSent(backend, "/user/im/sendMsg", "fromUser=5", "toUser=7", "content=您好");
        Phone.settle(300);
        // After settling, no second post has arrived, so the text went out exactly once.
        assertFalse(backend.wasSent("/user/im/sendMsg"));
        // the backend delivers it: the page sends no copy of its own through the chat
        assertTrue(LocalStore.get().recentContacts("lingou5").isEmpty());
    }
}

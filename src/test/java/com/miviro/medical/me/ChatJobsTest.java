package com.miviro.medical.me;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MainActivity;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.interact.InteractJobsTest;
import com.miviro.medical.me.act.ChatActivity;
import com.miviro.medical.me.mutitype.mode.PersonalLetter;
import com.miviro.medical.me.mutitype.mode.RightChat;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.miviro.medical.interact.InteractJobsTest.assertSent;
import static com.miviro.medical.interact.InteractJobsTest.clickRow;
import static com.miviro.medical.interact.InteractJobsTest.login;
import static com.miviro.medical.interact.InteractJobsTest.open;
import static com.miviro.medical.interact.InteractJobsTest.withText;
import static org.junit.Assert.assertEquals;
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
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t")).setCallback(ignore());
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, name)).setCallback(ignore());
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("lingou5", SessionTypeEnum.P2P, text), false)
                .setCallback(ignore());
    }

    private static <T> RequestCallbackWrapper<T> ignore() {
        return new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T result, Throwable exception) {
            }
        };
    }

    private static void send(ChatActivity chat, String text) {
        View page = chat.findViewById(android.R.id.content);
        findEditText(page).setText(text);
        withText(page, "发送").performClick();
        Phone.settle(100);
    }

    private static EditText findEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ListView messages(ChatActivity chat) {
        return (ListView) ((ViewGroup) ((ViewGroup) chat.findViewById(com.miviro.medical.R.id.container)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void letterListShowsConversationsAndChatKeepsWhatIsSent() throws Exception {
        letterFrom("lingou7", "李医生", "你好");
        backend.answer("/user/im/get", "{\"userId\":\"5\",\"accid\":\"lingou5\",\"token\":\"tk5\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSent(backend, "/user/im/get", "userId=5");
        Phone.waitFor(() -> "lingou5".equals(LocalStore.get().account()));
        assertEquals("lingou5", MiviRoApp.getInstance().getImUser().getAccount());

        PersonalLetterFragment letters = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/personal_letter").build()));
        Phone.waitFor(() -> letters.adapter.getItems().size() >= 1);
        PersonalLetter letter = (PersonalLetter) letters.adapter.getItems().get(0);
        assertEquals("李医生", letter.name);
        assertEquals("你好", letter.content);
        assertEquals(1, letter.unReadCount);

        clickRow(letters.recyclerView, 0);
        Intent open = Phone.nextStarted();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Phone.start(open);
        Phone.waitFor(() -> messages(chat).getCount() == 1);
        send(chat, "收到");
        send(chat, "明天见");
        assertEquals(3, messages(chat).getCount());
        View last = messages(chat).getAdapter().getView(2, null, messages(chat));
        assertEquals("明天见", ((TextView) ((FrameLayout) last).getChildAt(0)).getText().toString());
        assertEquals(Gravity.END, ((FrameLayout.LayoutParams) ((FrameLayout) last).getChildAt(0).getLayoutParams()).gravity);
        chat.finish();

        ChatActivity again = Phone.start(open);
        Phone.waitFor(() -> messages(again).getCount() == 3);
        letters.refreshLayout.autoRefresh();
        Phone.waitFor(() -> letters.adapter.getItems().size() >= 1
                && "明天见".equals(((PersonalLetter) letters.adapter.getItems().get(0)).content));
        assertEquals(0, ((PersonalLetter) letters.adapter.getItems().get(0)).unReadCount);
    }

    @Test
    public void imChatSendsThroughTheBackendAndShowsTheTextOnTheRight() throws Exception {
        // 7 used this phone before: the main screen logged them in to the chat, which kept their profile
        login("7");
        backend.answer("/user/im/get", "{\"userId\":\"7\",\"accid\":\"lingou7\",\"token\":\"tk7\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSent(backend, "/user/im/get", "userId=7");
        Phone.waitFor(() -> "lingou7".equals(LocalStore.get().account()));
        login("5");
        NIMClient.getService(AuthService.class).login(new LoginInfo("lingou5", "tk5")).setCallback(ignore());
        MiviRoApp.getInstance().setIMUser(new LoginInfo("lingou5", "tk5"));
        backend.answer("/user/im/sendMsg", "{\"id\":\"1\",\"fromUser\":\"5\",\"toUser\":\"7\",\"content\":\"您好\"}");
        IMChatFragment page = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/im/chat").build())
                .withString("data", "7").withString("title", "李医生"));
        page.editText.setText("您好");
        page.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertSent(backend, "/user/im/sendMsg", "fromUser=5", "toUser=7", "content=您好");
        Phone.waitFor(() -> page.items.size() == 1);
        assertEquals("您好", ((RightChat) page.items.get(0)).content);
        assertEquals("", page.editText.getText().toString());

        backend.fail("/user/im/sendMsg", "消息过长");
        page.editText.setText("再见");
        page.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertSent(backend, "/user/im/sendMsg", "content=再见");
        Phone.waitFor(() -> "消息过长".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, page.items.size());
        page.getActivity().finish();

        IMChatFragment again = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/im/chat").build())
                .withString("data", "7").withString("title", "李医生"));
        assertTrue(again.items.get(0) instanceof RightChat);
        assertEquals("您好", ((RightChat) again.items.get(0)).content);

        // the letters list names the conversation after 7, though 5 wrote last
        PersonalLetterFragment letters = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/personal_letter").build()));
        Phone.waitFor(() -> letters.adapter.getItems().size() == 1);
        assertEquals("用户7", ((PersonalLetter) letters.adapter.getItems().get(0)).name);
    }
}

/*
 * Displays a chat with the one account passed in the arguments, and sends typed text to that
 * account through the presenter. When the view is created it sets up a two-type list, registers an
 * observer for incoming messages, and asks the messaging service for recent contacts to fill the
 * list. Both the history load and the observer put messages from the logged-in account on the
 * right and all others on the left. The items list is shared by the history callback, the observer
 * and the adapter, so every addition goes into that one list before the adapter is notified. The
 * observer registered in onViewCreated is removed in onDestroyView.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.mutitype.LeftChatViewBinder;
import com.miviro.medical.me.mutitype.RightChatViewBinder;
import com.miviro.medical.me.mutitype.mode.LeftChat;
import com.miviro.medical.me.mutitype.mode.RightChat;
import com.miviro.medical.me.presenter.IMChatPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/im/chat")
public class IMChatFragment extends ToolbarFragment implements IMChatPresenter.View {
    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    IMChatPresenter presenter;

    MultiTypeAdapter adapter;
    Items items = new Items();

    LoginInfo loginInfo;

    User user;

    String targetUser;
    String targetImg;

    @Override
    public int layoutRes() {
        return R.layout.frag_chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate and sets the host activity's window, so it affects the
        // whole activity; ALWAYS_HIDDEN keeps the keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //输入框顶起
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rows for this user's own messages read user.getImg(), so the "user" tag must be set on
        // the application before this screen opens.
        loginInfo = MiviRoApp.getInstance().getImUser();
        user = (User)MiviRoApp.getInstance().getTag("user");
        // A placeholder LoginInfo keeps loginInfo non-null for the getAccount comparisons in the
        // history callback and in the observer.
        if (loginInfo == null) {
            loginInfo = new LoginInfo("", "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // "data" holds the other side's account, which is matched against contact ids and message
        // session ids; "image" is that side's avatar for left rows.
        targetUser = getArguments().getString("data");
        targetImg = getArguments().getString("image");
        String title = getArguments().getString("title");
        toolbar.setCenterTitle(title);

        adapter = new MultiTypeAdapter();
        adapter.register(LeftChat.class, new LeftChatViewBinder());
        adapter.register(RightChat.class, new RightChatViewBinder());

        // The adapter holds the same items list, so later additions to items appear after a notify
        // call, with no second setItems.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        // Passing true registers the observer; onDestroyView makes the paired call with false.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);

        presenter = new IMChatPresenter(this);

        // Any editor action from the keyboard triggers a send, and an empty field is ignored; the
        // text goes out with the target account.
        RxTextView.editorActions(editText).subscribe(integer -> {
            if (TextUtils.isEmpty(editText.getText())) {
                return;
            }

            presenter.sendText(editText.getText().toString(), targetUser);
        });

        // Items are added here and the adapter is notified once the loop ends so the loaded
        // history is drawn.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                // A null or empty result leaves the list untouched and skips the notify.
                if (recentContacts != null && !recentContacts.isEmpty()) {
                    for (RecentContact recentContact : recentContacts) {
                        // Only the conversation with the target is kept; the sender then decides
                        // the side.
                        if (recentContact.getContactId().equals(targetUser)) {
                            if (recentContact.getFromAccount().equals(loginInfo.getAccount())) {
                                items.add(new RightChat(user.getImg(), recentContact.getContent()));
                            } else {
                                items.add(new LeftChat(targetImg, recentContact.getContent()));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures and exceptions are dropped, and the list stays as it was.
            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });

    }

    /**
     * The observer is created with the fragment, so onDestroyView unregisters the exact instance
     * that onViewCreated registered.
     */
    Observer<List<IMMessage>> incomingMessageObserver = imMessages -> {
        if (imMessages == null || imMessages.isEmpty()) {
            return;
        }

        // Every message of the batch that belongs to this conversation is shown.
        for (IMMessage incomingMessage : imMessages) {
            // targetUser is the receiver of equals, so a message with a null session id is simply
            // skipped.
            if (!targetUser.equals(incomingMessage.getSessionId())) {
                continue;
            }
            if (incomingMessage.getFromAccount().equals(loginInfo.getAccount())){
                items.add(new RightChat(user.getImg(), incomingMessage.getContent()));
            } else {
                items.add(new LeftChat(targetImg, incomingMessage.getContent()));
            }

            // The position passed is the index of the row just added.
            adapter.notifyItemInserted(items.size() - 1);
        }
    };

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroyView();
    }


    /**
     * This screen does not use send results; its list changes only through the history load and
     * the observer.
     */
    @Override
    public void onSendResult(boolean isSuccess, String msg, Object msgInfo) {
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.fragment.MessageFragment), written from the program's use.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation: its history with the account of the "account" argument (of the session type in
 * the "type" argument, P2P by default), a text input and a send button. Sent messages go through
 * {@link MsgService} and show once its observers hear them.
 */
public class MessageFragment extends Fragment {

    private static final int HISTORY_LIMIT = 100;

    private int containerId;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private final List<IMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText input;

    private final Observer<List<IMMessage>> incomingObserver = incoming -> {
        boolean added = false;
        for (IMMessage message : incoming) {
            if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId)
                    && !messages.contains(message)) {
                messages.add(message);
                added = true;
            }
        }
        if (added && adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(messages.size() - 1);
        }
    };

    /**
     * @param containerId the id of the view of the activity that holds this fragment
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sessionId = arguments.getString("account");
            Object type = arguments.getSerializable("type");
            if (type instanceof SessionTypeEnum) sessionType = (SessionTypeEnum) type;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setPadding(padding, padding, padding, padding);
        listView.setClipToPadding(false);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        input = new EditText(context);
        input.setMaxLines(4);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The input bar here has only a text field and a send button, while the UIKit's fragment
        // also offers emoji, voice and more-action panels.
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messages.clear();
        if (!TextUtils.isEmpty(sessionId)) {
            IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
            NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                    .setCallback(new RequestCallback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> history) {
                            messages.addAll(0, history);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(Math.max(0, messages.size() - 1));
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(sessionId)) NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        adapter = null;
        super.onDestroyView();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || TextUtils.isEmpty(sessionId)) return;
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                input.setText("");
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(getContext(), "发送失败（" + code + "）", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One bubble per message: the other account's on the left, the logged-in account's on the
     * right.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public IMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout row = (FrameLayout) convertView;
            TextView bubble;
            if (row == null) {
                row = new FrameLayout(parent.getContext());
                row.setPadding(0, dp(4), 0, dp(4));
                bubble = new TextView(parent.getContext());
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bubble.setPadding(dp(12), dp(8), dp(12), dp(8));
                bubble.setMaxWidth(parent.getWidth() * 3 / 4 > 0 ? parent.getWidth() * 3 / 4 : Integer.MAX_VALUE);
                row.addView(bubble);
            } else {
                bubble = (TextView) row.getChildAt(0);
            }
            IMMessage message = getItem(position);
            boolean mine = !TextUtils.equals(message.getFromAccount(), sessionId);
            // Every message, whatever its kind, shows here only as the text of getContent() in a
            // plain bubble, without avatar or name; the UIKit's own fragment draws images, audio
            // and other kinds with views of their own.
            bubble.setText(message.getContent());
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(6));
            background.setColor(mine ? Color.rgb(0x9e, 0xea, 0x6a) : Color.WHITE);
            bubble.setBackground(background);
            bubble.setTextColor(Color.BLACK);
            bubble.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, mine ? Gravity.END : Gravity.START));
            return row;
        }
    }
}

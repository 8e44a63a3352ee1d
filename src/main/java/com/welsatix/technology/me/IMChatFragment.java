/*
 * Chat screen that lists LeftChat and RightChat items in one RecyclerView and sends typed text
 * through IMChatPresenter. onViewCreated reads the target, image and title from the arguments,
 * wires the adapter to the items list and only then creates the presenter. The editor-action
 * subscription set up last depends on both the presenter and targetUser already being assigned.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.me.mutitype.LeftChatViewBinder;
import com.welsatix.technology.me.mutitype.RightChatViewBinder;
import com.welsatix.technology.me.mutitype.mode.LeftChat;
import com.welsatix.technology.me.mutitype.mode.RightChat;
import com.welsatix.technology.me.presenter.IMChatPresenter;
import com.miviro.base.ToolbarFragment;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/im/chat")
public class IMChatFragment extends ToolbarFragment implements IMChatPresenter.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;

    User user;

    String targetImg;
    String targetUser;
    Items items = new Items();

    MultiTypeAdapter adapter;

    IMChatPresenter presenter;

    @Override
    public int layoutRes() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window opens with the keyboard hidden, and resizes
        // rather than pans when the keyboard appears, keeping the input field above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The arguments must hold "data", the value later passed to sendText as the target, plus
        // "image" and "title"; a null arguments bundle would throw here.
        targetUser = getArguments().getString("data");
        targetImg = getArguments().getString("image");
        String title = getArguments().getString("title");
        toolbar.setCenterTitle(title);
        adapter = new MultiTypeAdapter();
        // Both binders are registered before setItems, so every LeftChat or RightChat item has a
        // binder by the time rows are bound.
        adapter.register(LeftChat.class, new LeftChatViewBinder());
        adapter.register(RightChat.class, new RightChatViewBinder());

        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        presenter = new IMChatPresenter(this);

        // Fires on each IME action from the field; blank text returns early, so only non-empty
        // messages reach the presenter together with targetUser.
        RxTextView.editorActions(editText).subscribe(integer -> {
            if (TextUtils.isEmpty(editText.getText())) {
                return;
            }
            presenter.sendText(editText.getText().toString(), targetUser);
        });
    }

    @Override
    public void onSendResult(boolean isSuccess, String message, Object data) {
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.activity.P2PMessageActivity), written from the program's use.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * The conversation with one other account, whose id comes as the "account" extra. It shows the
 * {@link MessageFragment} that {@link #fragment()} makes, in the layout of
 * {@link #getContentViewId()}.
 */
public class P2PMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getContentViewId();
        if (layout != 0) setContentView(layout);
        String account = getIntent().getStringExtra("account");
        UserInfoProvider.UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        setTitle(info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account);
        if (savedInstanceState == null) {
            MessageFragment fragment = fragment();
            getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commit();
        }
    }

    /**
     * The fragment of the conversation; it takes the launch extras as its arguments and sits in
     * the activity's content view.
     */
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(android.R.id.content);
        return fragment;
    }

    /**
     * The layout of the activity; 0 to have none, so that the fragment fills the window.
     */
    protected int getContentViewId() {
        return 0;
    }
}

/*
 * Invite screen titled "Invite friends to join". It shows an avatar and nickname only when the
 * show_user_info argument is true and the application holds a logged-in User under the tag "user".
 * In every other case both views are hidden.
 */
package com.welsatix.technology.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.miviro.base.ToolbarFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

@Route(path = "/pub/invite_content")
public class InviteFriendContentFragment extends ToolbarFragment {

    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView            nameTv;

    @Override
    public int layoutRes() {
        return R.layout.frag_invite_content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle("邀请好友加入");
        boolean showUserInfo = getArguments().getBoolean("show_user_info", false);
        User    user         = (User) MiviRoApp.getInstance().getTag("user");
        // All three conditions must hold, so a missing argument, a null user or a logged-out user
        // all lead to the hidden branch.
        if (showUserInfo && user != null && user.isLogined()) {
            avatarIv.setVisibility(View.VISIBLE);
            // The gray avatar icon is shown while the image loads and also replaces it if loading
            // fails.
            Glide.with(getActivity())
                    .load(user.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_gray)
                            .placeholder(R.drawable.icon_avatar_gray))
                    .into(avatarIv);
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(user.getNickName());
        } else {
            // GONE is used instead of INVISIBLE, so the hidden views take up no layout space.
            avatarIv.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
        }
    }
}

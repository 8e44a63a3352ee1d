/*
 * Invite-friends screen that shows the avatar and nickname only when the "show_user_info" argument
 * is true and the app holds a logged-in User under the "user" tag; otherwise both views are
 * hidden. The avatar is loaded with Glide, with a gray icon used as placeholder and on error.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

@Route(path = "/pub/invite_content")
public class InviteFriendContentFragment extends ToolbarFragment {
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;

    @Override
    public int layoutRes() {
        return R.layout.frag_invite_content;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle("邀请好友加入");

        boolean show = getArguments().getBoolean("show_user_info", false);

        // The tag is cast straight to User, so any other type stored under "user" throws
        // ClassCastException here.
        User user = (User) MiviRoApp.getInstance().getTag("user");

        // A missing User or a logged-out one is treated the same as show being false.
        if (show && user != null && user.isLogined()) {
            avatarIv.setVisibility(View.VISIBLE);

            Glide.with(getActivity())
                    .load(user.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_gray)
                            .placeholder(R.drawable.icon_avatar_gray))
                    .into(avatarIv);

            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(user.getNickName());
        } else {
            avatarIv.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
        }

    }
}

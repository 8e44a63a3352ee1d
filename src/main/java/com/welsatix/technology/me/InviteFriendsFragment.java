/*
 * Loads the current user's invite code through InviteCodePresenter and offers two ways to use it.
 * The code entry opens /pub/qr_image with an anonymous share URL built from the code. The WeChat
 * entry opens a three-option bottom sheet. Its first two options share a link to WeChat through
 * Umeng, with or without the user's id. The invite code starts empty and is filled only when
 * onLoadResult arrives.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.ShareParam;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.me.presenter.InviteCodePresenter;
import com.welsatix.technology.utils.ShareUtil;
import com.welsatix.technology.widget.CommonBottomSheet;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/invite/friends")
public class InviteFriendsFragment extends ToolbarFragment implements InviteCodePresenter.View{

    CommonBottomSheet bottomSheet;
    List<String> data;
    ShareAction shareAction;
    User user;
    /**
     * Empty until onLoadResult runs. Option 0 of the sheet checks for this empty value before
     * sharing.
     */
    String inviteCode = "";

    @Override
    public int layoutRes() {
        return R.layout.frag_invite_friends;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.invite_friends);
        // The user is read from the app-wide "user" tag and must already be stored before this
        // screen opens, since its id is used right away.
        user = (User) MiviRoApp.getInstance().getTag("user");
        InviteCodePresenter presenter = new InviteCodePresenter(this);
        presenter.load(user.getId());
    }

    @OnClick(R.id.wechatTv)
    void onWechatClick() {
        showDialog();
    }

    @OnClick(R.id.codeTv)
    void onCodeClick() {
        // An empty user id with false yields the anonymous URL form, the same one that option 1 of
        // the sheet shares.
        String url = MiviroService.getAppShareUrl("", inviteCode, false);
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/qr_image").build())
                .withString("data", url).navigation(getActivity());
    }

    private void showDialog() {
        // The sheet and its three option labels are built once and reused on later taps.
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            data = new ArrayList<>();
            data.add("显示个人信息");
            data.add("匿名邀请");
            data.add("取消");
        }
        bottomSheet.show();
        // Positions 0 and 1 share with and without the user id. Position 2, the cancel label, only
        // dismisses the sheet.
        bottomSheet.setData(data, position -> {
            if (position == 0) {
                // Returning here skips dismiss, so the sheet stays open while the code is still
                // loading.
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.showShort("正在获取邀请码，请稍后");
                    return;
                }
                shareAction = ShareUtil.createShareWindow(getActivity(), new ShareParam("灵狗优优", "医学者的专属交流圈，众多好礼等你来换", null,
                        MiviroService.getAppShareUrl(user.getId(), inviteCode, true)), SHARE_MEDIA.WEIXIN);
                shareAction.share();
            } else if (position == 1) {
                shareAction = ShareUtil.createShareWindow(getActivity(), new ShareParam("灵狗优优", "医学者的专属交流圈，众多好礼等你来换", null,
                        MiviroService.getAppShareUrl("", inviteCode, false)), SHARE_MEDIA.WEIXIN);
                shareAction.share();
            }
            bottomSheet.dismiss();
        });
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, String data) {
        // Only the returned code is kept; isSuccess and msg are not read.
        inviteCode = data;
    }
}

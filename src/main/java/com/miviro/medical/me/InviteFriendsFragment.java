/*
 * Invite-friends screen that fetches the current user's invite code through InviteCodePresenter.
 * It lets the user share an app link to WeChat, either with the user id attached or anonymously,
 * or open a QR page for the anonymous link. The code arrives asynchronously into inviteCode, which
 * starts empty. Only the first share option waits for the code; the QR and anonymous paths build
 * their link from whatever value inviteCode holds at that moment.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.ShareParam;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.presenter.InviteCodePresenter;
import com.miviro.medical.utils.ShareUtil;
import com.miviro.medical.widget.CommonBottomSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/invite/friends")
public class InviteFriendsFragment extends ToolbarFragment implements InviteCodePresenter.View{

    ShareAction shareAction;
    CommonBottomSheet bottomSheet;
    List<String> data;
    /**
     * Starts as an empty string, and TextUtils.isEmpty treats both empty and null as "not loaded
     * yet".
     */
    String inviteCode = "";
    User user;


    @Override
    public int layoutRes() {
        return R.layout.frag_invite_friends;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.invite_friends);
        // Reads the user from the app's tag store; its id is used both for the invite code request
        // and for the first share link.
        user = (User) MiviRoApp.getInstance().getTag("user");
        new InviteCodePresenter(this).load(user.getId());
    }

    @OnClick(R.id.wechatTv)
    void onWechatClick() {
        showDialog();
    }

    @OnClick(R.id.codeTv)
    void onCodeClick() {
        String url = MiviroService.getAppShareUrl("", inviteCode, false);

        ARouter.getInstance().build(RouteUtils.createFragment("/pub/qr_image").build()).withString("data", url).navigation(getActivity());
    }

    private void showDialog() {

        // The sheet and its three options are built once and reused on later taps.
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            data = new ArrayList<>();
            data.add("显示个人信息");
            data.add("匿名邀请");
            data.add("取消");
        }
        bottomSheet.show();
        // The listener is set again on each show. Position 2, the last option, skips both branches
        // and only dismisses the sheet.
        bottomSheet.setData(data, position -> {
            if (position == 0) {
                // Only this option waits for the code: it shows a toast and returns early, leaving
                // the sheet open.
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.showShort("正在获取邀请码，请稍后");
                    return;
                }

                shareAction = ShareUtil.createShareWindow(getActivity(),
                        new ShareParam("灵狗优优", "医学者的专属交流圈，众多好礼等你来换",
                                null, MiviroService.getAppShareUrl(user.getId(), inviteCode, true)),
                        SHARE_MEDIA.WEIXIN);
                shareAction.share();

            } else if (position == 1) {
                shareAction = ShareUtil
                        .createShareWindow(getActivity(),
                                new ShareParam("灵狗优优", "医学者的专属交流圈，众多好礼等你来换", null,
                                        MiviroService.getAppShareUrl("", inviteCode, false)), SHARE_MEDIA.WEIXIN);
                shareAction.share();
            }

            bottomSheet.dismiss();
        });
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg,String data) {
        // msg and isSuccess are not read; the third argument is stored as-is.
        inviteCode = data;
    }
}

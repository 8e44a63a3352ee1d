/*
 * Shows another user's profile page. onViewCreated reads the user id from the "data" argument,
 * builds two tab pages of that user's topics and asks the presenter to load the profile. The
 * presenter answers through the View callbacks: onUserResult fills the header, onOperateResult
 * updates the follow button and fans count locally, and onImInfoResult stores the IM account and
 * may open a chat. Follow, counts and letter clicks first check login through the app-wide "user"
 * tag. The follow button's selected flag is the shared follow state that the display and the click
 * handler both read.
 */
package com.miviro.medical.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.interf.ObjectType;
import com.miviro.medical.base.interf.OperateType;
import com.miviro.medical.interact.presenter.UserDetailPresenter;
import com.miviro.medical.me.act.ChatActivity;
import com.miviro.medical.me.presenter.interf.TopicType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Another user's page, for the user id in "data": profile, follow button, follows and fans counts
 * that open the lists, a private-letter menu, and tabs of the user's topics.
 */
@Route(path = "/interact/user_detail")
public class UserDetailFragment extends ToolbarFragment implements UserDetailPresenter.View {
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.followedTv)
    TextView followedTv;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.roomTv)
    TextView roomTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created in onViewCreated. The click handlers and callbacks that use it therefore depend on
     * the view having been created.
     */
    UserDetailPresenter presenter;
    String userId;
    /**
     * Kept so that a follow or unfollow can change the shown count without a reload.
     */
    int fansCount;
    /**
     * The user's IM account, known once loadIMInfo answered.
     */
    String accid;
    /**
     * Set when the letter menu was tapped before the IM account was known.
     */
    boolean openChat;
    /**
     * Holds the tab pages by position 0 and 1. The adapter's count is this array's size, and
     * titles is read at the same index, so a new page also needs a title at that index.
     */
    SparseArray<Fragment> fragmentSparseArray;
    String[] titles = {"帖子", "收藏"};

    @Override
    public int layoutRes() {
        return R.layout.frag_user_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.user_detail_title);
        // The route must supply arguments. userId is read before isSelf and childFragment run, and
        // both of them use it.
        userId = getArguments().getString("data");
        // One's own page has neither the follow button nor the letter menu.
        if (isSelf()) {
            followTv.setVisibility(View.GONE);
        } else {
            toolbar.addTextMenu(R.string.user_detail_letter, v -> onChatClick());
        }

        // Both pages receive the same user id and differ only in the topic type passed as "type".
        fragmentSparseArray = new SparseArray<>();
        fragmentSparseArray.put(0, childFragment(TopicType.OTHERPUBLISHED));
        fragmentSparseArray.put(1, childFragment(TopicType.COLLECTTOPIC));
        // getItem returns the instances built above instead of new ones. The pager calls getItem
        // only for pages the child fragment manager doesn't already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentSparseArray.get(position);
            }

            @Override
            public int getCount() {
                return fragmentSparseArray.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle, so the
        // adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);

        presenter = new UserDetailPresenter(this);
        // Also asks for the IM account once the profile is in.
        presenter.load(userId);
    }

    /**
     * The values go into the fragment's arguments so that the child can read "data" and "type",
     * including after the system recreates it.
     */
    private Fragment childFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("data", userId);
        bundle.putString("type", type);
        UserDetailChildFragment fragment = new UserDetailChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onUserResult(boolean success, String msg, User user) {
        // On failure the header keeps its layout defaults and only msg is shown.
        if (!success || user == null) {
            ToastUtils.showShort(msg);
            return;
        }
        // The default avatar shows while the image loads and stays if loading fails.
        Glide.with(this).load(user.getImg())
                .apply(new RequestOptions()
                        .error(R.drawable.icon_avatar_default)
                        .placeholder(R.drawable.icon_avatar_default))
                .into(avatarIv);
        nameTv.setText(user.getNickName());
        roomTv.setText(user.getDepartment());
        descTv.setText(user.getSelfDescription());
        // Stored so that onOperateResult can adjust it, for example 12 becoming 13 after a follow.
        fansCount = user.getMyFans();
        fansTv.setText(String.valueOf(fansCount));
        followedTv.setText(String.valueOf(user.getMyFollow()));
        setFollowStatus(user.getFollowStatus());
    }

    @OnClick(R.id.followTv)
    void onFollowClick() {
        // needLogin has already routed to login when it returns true, so no request is sent.
        if (needLogin())
            return;
        // The button's selected state is the current follow status.
        if (followTv.isSelected())
            presenter.delObjectOperate(userId, ObjectType.USER, OperateType.FOLLOW);
        else
            presenter.objectOperate(userId, ObjectType.USER, OperateType.FOLLOW);
    }

    @OnClick(R.id.fansTv)
    void onFansTv() {
        openFollowList(R.string.fans);
    }

    @OnClick(R.id.followedTv)
    void onFollowedClick() {
        openFollowList(R.string.follow);
    }

    /**
     * The list page tells follows from fans by this exact title.
     */
    private void openFollowList(int title) {
        if (needLogin())
            return;
        // greenChannel isn't called here, so ARouter interceptors run for this page, unlike the
        // login route opened in needLogin.
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/others_follow_info").build())
                .withString("title", getString(title))
                .withString("data", userId)
                .navigation(getActivity());
    }

    private void onChatClick() {
        if (needLogin())
            return;
        // A known account opens the chat at once. Otherwise the account is requested, and openChat
        // remembers to open the chat when the answer arrives.
        if (!TextUtils.isEmpty(accid)) {
            ChatActivity.start(getActivity(), accid, null, null);
        } else {
            openChat = true;
            presenter.loadIMInfo(userId);
        }
    }

    @Override
    public void onImInfoResult(boolean success, String msg, String accid) {
        // This also runs after the profile load without any tap. In that case openChat is false
        // and the account is only stored.
        if (success) {
            this.accid = accid;
        }
        // The flag is reset before the answer is handled, so a later answer doesn't open a second
        // chat.
        if (openChat) {
            openChat = false;
            // The parameter is checked, not the field, so a failed answer can't fall back to an
            // account stored earlier.
            if (success && !TextUtils.isEmpty(accid)) {
                ChatActivity.start(getActivity(), accid, null, null);
            } else {
                ToastUtils.showShort(msg);
            }
        }
    }

    @Override
    public void onOperateResult(boolean success, String msg, String operateType) {
        // On failure the button and the count stay as they were.
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        if (OperateType.FOLLOW.equals(operateType)) {
            // The request did the opposite of what the button showed; a mutual follow shows as a
            // plain follow until the next load.
            boolean followed = !followTv.isSelected();
            // Example: 5 fans become 6 after a follow. An unfollow at 0 stays at 0 instead of
            // going to -1.
            fansCount = Math.max(0, fansCount + (followed ? 1 : -1));
            fansTv.setText(String.valueOf(fansCount));
            setFollowStatus(followed ? "1" : "0");
        }
    }

    /**
     * "1" is following and "2" following each other; anything else shows the follow button.
     */
    private void setFollowStatus(String status) {
        // The literal comes first, so a null status counts as not followed.
        boolean isFollowed = "2".equals(status) || "1".equals(status);
        followTv.setSelected(isFollowed);
        if (isFollowed) {
            followTv.setText("2".equals(status) ? R.string.text_follow_both : R.string.text_already_followed);
            // The followed look has no icon, so the left padding for it is removed. The other
            // branch sets it back along with the icon.
            followTv.setPadding(0, 0, 0, 0);
            followTv.setBackgroundResource(R.drawable.sel_round_border_stroke);
            followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            followTv.setText(R.string.follow);
            followTv.setPadding(getResources().getDimensionPixelSize(R.dimen.common_10), 0, 0, 0);
            followTv.setBackgroundResource(R.drawable.sel_round_bt_stroke);
            followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_follow_small, 0, 0, 0);
        }
    }

    private boolean isSelf() {
        User user = (User) BaseApp.getInstance().getTag("user");
        // A null or empty stored id never matches, so a logged-out viewer gets the follow button
        // and the letter menu.
        return user != null && !TextUtils.isEmpty(user.getId()) && user.getId().equals(userId);
    }

    private boolean needLogin() {
        User user = (User) BaseApp.getInstance().getTag("user");
        // A stored user who isn't logged in also counts as needing login. greenChannel makes the
        // login route skip ARouter interceptors.
        if (user == null || !user.isLogined()) {
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel().navigation(getActivity());
            return true;
        }
        return false;
    }
}

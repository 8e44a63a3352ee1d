/*
 * Shows the user's own page: a header fed with the user cached on the app instance, a dot for
 * unread messages, and rows that each open a routed screen. The UserInfoPresenter is created in
 * onCreateView, handed to the header in onViewCreated, and asked for fresh data by loadData
 * whenever the fragment resumes or becomes visible. Its answers arrive through two callbacks.
 * onUserResult refreshes the header and hides the course and membership rows for assistant users.
 * onUnReadMsgResult shows or hides the dot.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseApp;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.presenter.UserInfoPresenter;
import com.miviro.medical.widget.MineHeadView;
import com.miviro.medical.widget.PureRowTextView;

@Route(path = "/user/mine")
public class MineFragment extends BaseFragment implements UserInfoPresenter.View {

    public MineFragment() {
    }

    @BindView(R.id.mineContainer)
    MineHeadView mineHeadView;
    @BindView(R.id.dotIv)
    ImageView dotIv;
    @BindView(R.id.courseTv)
    TextView courseTv;
    @BindView(R.id.membershipRightTv)
    PureRowTextView rightsTv;

    /**
     * Receives this fragment as its view, so the results of load and getUnReadMsg come back
     * through onUserResult and onUnReadMsgResult.
     */
    UserInfoPresenter presenter;

    /**
     * Refreshed from the app-wide "user" tag on every loadData call, so it reflects whoever is
     * logged in at that moment.
     */
    User user;

    @Override
    public int layoutRes() {
        return R.layout.frag_me;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mineHeadView.setPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Created before super.onCreateView so that onViewCreated, which runs later, can pass a
        // non-null presenter to the header.
        presenter = new UserInfoPresenter(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        loadData();
    }

    private void loadData() {
        // Both onResume and onFragmentVisible lead here, so this can run more than once while the
        // page is shown; the rootView check skips the work while no view exists.
        if (rootView != null) {
            user = BaseApp.getInstance().getTag("user");
            // The header always gets the cached user, even when it is null or logged out; the two
            // requests below run only for a logged-in user.
            mineHeadView.setUser(user);
            if (user != null && user.isLogined()) {
                presenter.load();
                presenter.getUnReadMsg();
            }
        }
    }

    @OnClick(R.id.topicTv)
    void onTopicClick() {
        // Each click handler turns a route path into a fragment route with RouteUtils and
        // navigates from the host activity.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/my_topic").build()).navigation(getActivity());
    }

    @OnClick(R.id.collectTv)
    void onCollectClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/my_collection").build()).navigation(getActivity());
    }

    @OnClick(R.id.courseTv)
    void onCourseClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/my_course").build()).navigation(getActivity());
    }

    @OnClick(R.id.msgIv)
    void onMsgClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/message_center").build()).navigation(getActivity());
    }

    @OnClick(R.id.settingIv)
    void onSettingClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/setting").build()).navigation(getActivity());
    }

    @OnClick(R.id.integralTv)
    void onIntegralClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/my_integral").build()).navigation(getActivity());
    }

    @OnClick(R.id.membershipRightTv)
    void onMembershipClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/membership/rights").build()).navigation(getActivity());
    }

    @OnClick(R.id.dealRecordTv)
    void onDealRecord() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/deal/record").build()).navigation(getActivity());
    }

    @OnClick(R.id.inviteTv)
    void onInviteClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/invite/friends").build()).navigation(getActivity());
    }

    @OnClick(R.id.questionTv)
    void onQuestionClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/question").build()).navigation(getActivity());
    }

    @Override
    public void onUserResult(User user) {
        mineHeadView.setUser(user);
        // Both rows are hidden only when the user type is exactly ASSISTANT; a null user or any
        // other type leaves them visible.
        courseTv.setVisibility(user != null && "ASSISTANT".equals(user.getUserType()) ? View.GONE : View.VISIBLE);
        rightsTv.setVisibility(user != null && "ASSISTANT".equals(user.getUserType()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUnReadMsgResult(boolean hasUnRead) {
        // Visible only while the presenter reports unread messages; a false result hides the dot
        // again.
        dotIv.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);
    }

}

/*
 * Header panel for the "me" screen. For a logged-in user it shows the avatar, name, login name,
 * fan and follow counts and the associate account; otherwise it shows a gray avatar with login and
 * register entries. The constructor inflates the layout, binds the views, reads the user stored in
 * the app under the tag "user" and schedules setUser with it, and callers may call setUser again
 * later. Click handlers navigate through ARouter using the id in the user field. The
 * reset-password dialog calls whatever presenter was handed in through setPresenter.
 */
package com.miviro.medical.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.presenter.UserInfoPresenter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MineHeadView extends ConstraintLayout {
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.mailTv)
    TextView mailTv;
    @BindView(R.id.authorizeAccountTv)
    TextView authorizeAccountTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.fansTxt)
    TextView fansTxt;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.followedTxt)
    TextView followedTxt;
    @BindView(R.id.followedTv)
    TextView followedTv;
    @BindView(R.id.lineTv)
    View lineTv;
    @BindView(R.id.registerTv)
    TextView registerTv;
    @BindView(R.id.authorizeTv)
    TextView authorizeTv;
    @BindView(R.id.loginTv)
    TextView loginTv;

    /**
     * Holds the last user passed to setUser, or the one read at construction; the click handlers
     * read its id and type, so each setUser call changes where they navigate.
     */
    User user;

    /**
     * Optional; only the reset-password confirmation uses it, and that step is skipped while it is
     * null.
     */
    UserInfoPresenter presenter;

    public MineHeadView(Context context) {
        this(context, null);
    }

    public MineHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mine_head, this, true);
        ButterKnife.bind(this);
        // Read once at construction; a null result or a user who is not logged in falls into the
        // logged-out branch of setUser.
        user = (User) BaseApp.getInstance().getTag("user");
        // The first setUser runs 200 ms later on the main thread rather than inside the
        // constructor, and it passes the field, so a setUser call made in the meantime is
        // re-applied with that newer user.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    setUser(user);
                });
    }

    /**
     * One test picks one of two view sets: a non-null user whose isLogined() is true gets the
     * profile views, and anything else gets the login and register views. Both branches set the
     * visibility of the same views, so repeated calls switch cleanly between the states.
     */
    public void setUser(User user) {
        this.user = user;
        if (user != null && user.isLogined()) {
            nameTv.setVisibility(VISIBLE);
            mailTv.setVisibility(VISIBLE);

            line.setVisibility(VISIBLE);
            fansTv.setVisibility(VISIBLE);
            fansTxt.setVisibility(VISIBLE);
            followedTv.setVisibility(VISIBLE);
            followedTxt.setVisibility(VISIBLE);
            loginTv.setVisibility(GONE);
            lineTv.setVisibility(GONE);
            registerTv.setVisibility(GONE);

            // canSet is true here, so visibility is VISIBLE and visibility1 is GONE, which matches
            // the values set just above.
            boolean canSet = true;
            int visibility = canSet ? VISIBLE : GONE;
            int visibility1 = canSet ? GONE : VISIBLE;
            nameTv.setText(user.getNickName());
            nameTv.setVisibility(visibility);
            // Glide shows the default avatar while loading and also when the image fails to load.
            Glide.with(getContext())
                    .load(user.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_default)
                            .placeholder(R.drawable.icon_avatar_default))
                    .into(avatarIv);
            loginTv.setVisibility(visibility1);
            mailTv.setVisibility(visibility);
            mailTv.setText(user.getLoginName());
            // For assistant accounts the associate is labelled as the authorizing account, and the
            // fan and follow stats and the divider are hidden. For other users it is labelled as
            // their assistant account. The counts below are still written, even into the hidden
            // views.
            if ("ASSISTANT".equals(user.getUserType())) {
                authorizeAccountTv.setText("授权人账号：" + user.getAssociateLoginName());
                authorizeTv.setText("助理");

                fansTxt.setVisibility(GONE);
                fansTv.setVisibility(GONE);
                followedTv.setVisibility(GONE);
                followedTxt.setVisibility(GONE);
                line.setVisibility(GONE);
            } else {
                authorizeAccountTv.setText("助理账号：" + user.getAssociateLoginName());
                authorizeTv.setText("授权人");
            }
            fansTv.setText(String.valueOf(user.getMyFans()));
            followedTv.setText(String.valueOf(user.getMyFollow()));

            // The associate line and the role tag appear only when the user has an associate,
            // whatever the user type.
            authorizeAccountTv.setVisibility(user.isHaveAssociate() ? VISIBLE : GONE);
            authorizeTv.setVisibility(user.isHaveAssociate() ? VISIBLE : GONE);

        } else {
            loginTv.setVisibility(VISIBLE);
            // The gray avatar marks the logged-out state and replaces any image Glide loaded
            // earlier.
            avatarIv.setImageResource(R.drawable.icon_avatar_gray);

            nameTv.setVisibility(GONE);
            mailTv.setVisibility(GONE);
            authorizeAccountTv.setVisibility(GONE);
            line.setVisibility(GONE);
            fansTv.setVisibility(GONE);
            fansTxt.setVisibility(GONE);
            followedTv.setVisibility(GONE);
            followedTxt.setVisibility(GONE);
            lineTv.setVisibility(VISIBLE);

            authorizeTv.setVisibility(GONE);
            registerTv.setVisibility(VISIBLE);
        }
    }

    /**
     * The name background, the name and the login name all open the person-info page for the
     * current user's id.
     */
    @OnClick({R.id.nameBg, R.id.nameTv, R.id.mailTv})
    void onPersonInfoClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/person/info").build())
                .withString("data", user.getId())
                .navigation(getContext());
    }

    @OnClick(R.id.avatarIv)
    void onAvatarClick() {
        // Does nothing when there is no user, the id is empty or the user is an assistant;
        // otherwise it opens the user's detail page.
        if (user == null || TextUtils.isEmpty(user.getId()) || "ASSISTANT".equals(user.getUserType()))
            return;
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build())
                .withString("data", user.getId())
                .navigation(getContext());
    }

    /**
     * Fans and follows share one route and differ only in the title string passed with it.
     */
    @OnClick({R.id.fansTxt, R.id.fansTv})
    void onFansClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/follow_info").build())
                .withString("title", getContext().getString(R.string.fans))
                .withString("data", user.getId())
                .navigation(getContext());
    }

    @OnClick({R.id.followedTxt, R.id.followedTv})
    void onFollowClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/follow_info").build())
                .withString("title", getContext().getString(R.string.follow))
                .withString("data", user.getId())
                .navigation(getContext());
    }

    @OnClick(R.id.loginTv)
    void onLoginCLick() {
        // greenChannel() makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build()).greenChannel()
                .navigation(getContext());
    }

    @OnClick(R.id.registerTv)
    void onRegister() {
        // Opens the verification page in registration mode, with the flags that tell it to go on
        // to login afterwards.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/verify").build())
                .withString("type", "REGIST")
                .withBoolean("toLogin", true)
                .withBoolean("registe", true)
                .navigation(getContext());
    }

    @OnClick(R.id.authorizeAccountTv)
    void onResetClick() {
        // Assistants cannot reset. Confirming dismisses the dialog first, then asks the presenter,
        // if one was set, to reset the assistant's password.
        if ("ASSISTANT".equals(user.getUserType())) return;
        new AlertDialog.Builder(getContext())
                .setTitle("重置密码")
                .setMessage("将助理账号的密码重置为111111？")
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    if (presenter != null)
                        presenter.resetAssistAccountPwd();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    public void setPresenter(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }
}

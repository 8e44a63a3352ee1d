/*
 * A profile header view that inflates its layout into itself, binds the child views, and switches
 * between a signed-out look (login and register prompts, gray avatar) and a signed-in look
 * (nickname, login name, fans and follow counts, associate account). The constructor reads a User
 * cached under the application's "user" tag and applies it after a 200 ms timer on the main
 * thread. Hosts can call setUser again at any time to redraw the header. The click handlers route
 * to other screens through ARouter and pass the current user's id as the "data" extra. The
 * associate-account label opens a confirmation dialog, and its positive button calls the presenter
 * given through setPresenter.
 */
package com.welsatix.technology.widget;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.me.presenter.UserInfoPresenter;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.RouteUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MineHeadView extends ConstraintLayout {
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.loginTv)
    TextView loginTv;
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
    /**
     * The user currently shown. setUser replaces it, and the click handlers read its id and type
     * from it. It may be null before any user is cached.
     */
    User user;
    /**
     * Optional. Only the reset confirmation in onResetClick uses it, and that call is skipped
     * while it is null.
     */
    UserInfoPresenter presenter;

    /**
     * Delegates to the two-argument constructor, so views built in code and views inflated from
     * XML share the same setup.
     */
    public MineHeadView(Context context) {
        this(context, null);
    }

    public MineHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout,
        // and ButterKnife.bind then finds their ids under this view.
        LayoutInflater.from(context).inflate(R.layout.view_mine_head, this, true);
        ButterKnife.bind(this);
        // Casting a null tag yields null. In that case user stays null and the delayed setUser
        // shows the signed-out layout.
        user = (User) BaseApp.getInstance().getTag("user");
        // Apply the cached user shortly after construction, on the main thread
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long aLong) -> {
                    // The lambda reads the field when the timer fires, not when it was created. A
                    // user passed to setUser during the delay is therefore applied again instead
                    // of being replaced by the cached one.
                    setUser(user);
                });

    }

    /**
     * Stores the user, then resets the visibility and text of every bound view. It touches views,
     * so it must run on the main thread.
     */
    public void setUser(User user) {
        this.user = user;
        // The signed-out branch applies both when no user is known and when isLogined() returns
        // false.
        if (user == null || !user.isLogined()) {
            loginTv.setVisibility(VISIBLE);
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
        } else {
            // Shows every profile row and both counts first. The assistant check further down may
            // hide the counts and divider again, so these calls must come before it.
            nameTv.setVisibility(VISIBLE);
            mailTv.setVisibility(VISIBLE);
            line.setVisibility(View.VISIBLE);
            fansTv.setVisibility(View.VISIBLE);
            fansTxt.setVisibility(View.VISIBLE);
            followedTv.setVisibility(View.VISIBLE);
            followedTxt.setVisibility(View.VISIBLE);
            loginTv.setVisibility(GONE);
            lineTv.setVisibility(GONE);
            registerTv.setVisibility(GONE);

            // Inside this branch user is non-null and logged in, so loginedVis is VISIBLE and
            // unloginVis is GONE.
            boolean isLogined = user != null && user.isLogined();
            int loginedVis = isLogined ? View.VISIBLE : View.GONE;
            int unloginVis = isLogined ? View.GONE : View.VISIBLE;

            nameTv.setText(user.getNickName());
            nameTv.setVisibility(loginedVis);

            // Glide loads the avatar asynchronously. The default avatar shows while the load runs
            // and replaces the image if the load fails.
            Glide.with(getContext())
                    .load(user.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_default)
                            .placeholder(R.drawable.icon_avatar_default))
                    .into(avatarIv);

            loginTv.setVisibility(unloginVis);

            mailTv.setVisibility(loginedVis);
            mailTv.setText(user.getLoginName());
            // A user type of exactly "ASSISTANT" gets the authorizer label and role text and hides
            // the fans, follow and divider views. Every other type, null included, gets the
            // assistant label and keeps them.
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

            // The associate label and role tag appear only when isHaveAssociate() is true,
            // whichever user type applies.
            authorizeAccountTv.setVisibility(user.isHaveAssociate() ? VISIBLE : GONE);
            authorizeTv.setVisibility(user.isHaveAssociate() ? VISIBLE : GONE);

        }
    }

    /**
     * The name, the login name and the name background all open the person-info screen with the
     * user id as "data".
     */
    @OnClick({R.id.nameTv, R.id.mailTv, R.id.nameBg})
    void onPersonInfoClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/person/info").build())
                .withString("data", user.getId())
                .navigation(getContext());
    }

    @OnClick(R.id.avatarIv)
    void onAvatarClick() {
        // Nothing happens when there is no user or its id is null or empty. Assistant users stay
        // on this screen too.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }
        if (!"ASSISTANT".equals(user.getUserType())) {
            ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build()).withString("data", user.getId()).navigation(getContext());
        }
    }

    /**
     * The fans and follow handlers share one route and differ only in the "title" extra, which is
     * the fans or follow string resource.
     */
    @OnClick({R.id.fansTxt, R.id.fansTv})
    void onFansClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/interact/follow_info").build())
                .withString("title", getContext().getString(R.string.fans))
                .withString("data", user.getId())
                .navigation(getContext());
    }

    @OnClick(R.id.loginTv)
    void onLoginCLick() {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build()).greenChannel().navigation(getContext());
    }

    @OnClick(R.id.registerTv)
    void onRegister() {
        // Opens the verify screen in registration mode, with "type" set to REGIST and both boolean
        // flags set to true.
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/pub/verify").build())
                .withString("type", "REGIST")
                .withBoolean("toLogin", true)
                .withBoolean("registe", true).navigation(getContext());
    }

    @OnClick({R.id.followedTxt, R.id.followedTv})
    void onFollowClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/interact/follow_info").build())
                .withString("title", getContext().getString(R.string.follow))
                .withString("data", user.getId())
                .navigation(getContext());
    }

    @OnClick(R.id.authorizeAccountTv)
    void onResetClick() {
        // Assistant accounts return before the dialog appears. For other users, either button
        // dismisses the dialog first.
        if ("ASSISTANT".equals(user.getUserType())) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("重置密码")
                .setMessage("将助理账号的密码重置为111111？")
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    if (presenter != null) {
                        presenter.resetAssistAccountPwd();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Set this before the reset dialog is confirmed. Otherwise the confirmation only dismisses the
     * dialog.
     */
    public void setPresenter(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }
}

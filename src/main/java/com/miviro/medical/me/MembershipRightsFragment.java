/*
 * Shows the signed-in member's profile, verification state, points progress, a list of levels and
 * a horizontal banner of extra services, filling them from presenter callbacks. onViewCreated
 * reads the cached user, draws it through initUI, sets up both adapters, then asks the presenter
 * to load levels and banners. Each onResume asks the presenter for fresh user data, and
 * onUserResult swaps the shared user field and redraws. The user field is also read by both click
 * handlers and by the points callback, so their branches follow the latest status. Tapping the
 * verification text either opens role selection or fetches the last audit, whose callback picks an
 * application screen.
 */
package com.miviro.medical.me;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.mutitype.LevelInfoViewBinder;
import com.miviro.medical.me.mutitype.MembershipBannerItemView;
import com.miviro.medical.me.mutitype.mode.AuthInfo;
import com.miviro.medical.me.mutitype.mode.ExtraService;
import com.miviro.medical.me.mutitype.mode.LevelInfo;
import com.miviro.medical.me.presenter.MembershipRightsPresenter;
import com.miviro.medical.widget.ExpProgressView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registered under this path so other screens can open it through ARouter by URI.
 */
@Route(path = "/user/membership/rights")
public class MembershipRightsFragment extends ToolbarFragment implements MembershipRightsPresenter.View {
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.expView)
    ExpProgressView expView;
    @BindView(R.id.extDescTv)
    TextView extDescTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bannerRv)
    RecyclerView bannerRv;
    @BindView(R.id.applyTv)
    TextView applyTv;
    @BindView(R.id.completeAuthTv)
    TextView completeAuthTv;

    /**
     * Level list adapter; it is bound once to items, so later loads must refill that same list
     * rather than replace it.
     */
    MultiTypeAdapter adapter;
    Items items = new Items();
    MultiTypeAdapter bannerAdapter;

    /**
     * Current user, first taken from the app-wide cache and later replaced by onUserResult; the
     * click handlers and points callback read its identStatus.
     */
    User user;

    MembershipRightsPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_membership_rights;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.membership_ship);
        bannerRv.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Starts the bar full with a fixed label; onUserIntegralsResult or the level-up dialog
        // later overwrites it.
        expView.setProgress(100, "200/200");

        // The cached "user" tag must be set before this screen opens, since the nickname line and
        // initUI dereference it without a null check.
        user = (User) MiviRoApp.getInstance().getTag("user");
        initUI(user);
        nameTv.setText(user.getNickName());
        Glide.with(getContext())
                .load(user.getImg())
                .apply(new RequestOptions()
                        .error(R.drawable.icon_avatar_default)
                        .placeholder(R.drawable.icon_avatar_default))
                .into(avatarIv);

        adapter = new MultiTypeAdapter();
        adapter.register(LevelInfo.class, new LevelInfoViewBinder());
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        bannerAdapter = new MultiTypeAdapter();
        bannerAdapter.register(ExtraService.class, new MembershipBannerItemView());
        // Banners scroll sideways; nested scrolling is turned off above so both lists scroll with
        // the outer page.
        bannerRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        bannerRv.setAdapter(bannerAdapter);

        // Created after both adapters, because load() reports into onLoadResult, which uses them.
        presenter = new MembershipRightsPresenter(this);
        presenter.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user each time the screen returns, for example after the user finishes a
        // verification flow, and only when an id is known.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            presenter.getUserInfo(user.getId());
        }
    }

    private void initUI(User user) {
        SpannableString content = new SpannableString(getString(R.string.text_click_level_up));
        UnderlineSpan span = new UnderlineSpan();
        // Underlines only the first two characters of the resource text, with no span flags.
        content.setSpan(span, 0, 2, 0);
        applyTv.setText(content);

        statusTv.setText(user.getUserTypeName());
        // identStatus must not be null, since switching on a null String throws; an unlisted
        // status leaves the label and banner as they were. The banner row is shown only for
        // AUDITED.
        switch (user.getIdentStatus()) {
            case "NOTIDENT":
                completeAuthTv.setText(R.string.text_auth_rights);
                completeAuthTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                bannerRv.setVisibility(View.GONE);
                break;
            case "AUDITING":
                completeAuthTv.setText("认证审核中");
                completeAuthTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_authing, 0, 0, 0);
                bannerRv.setVisibility(View.GONE);
                break;
            case "AUDITERROR":
                completeAuthTv.setText("认证不通过，请修改");
                completeAuthTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_auth_error, 0, 0, 0);
                bannerRv.setVisibility(View.GONE);
                break;
            case "AUDITED":
                bannerRv.setVisibility(View.VISIBLE);
                completeAuthTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth, 0);
                completeAuthTv.setText(R.string.text_already_auth);
                break;
        }
    }

    @OnClick(R.id.completeAuthTv)
    void onCompleteAuthClick() {
        // While an audit is pending the tap does nothing; NOTIDENT opens role selection, and every
        // other status fetches the last submitted audit so it can be reopened for editing.
        if ("AUDITING".equals(user.getIdentStatus())) {
            return;
        }
        if (user.getIdentStatus().equals("NOTIDENT")) {
            Uri uri = RouteUtils.createFragment("/user/role/select").build();
            ARouter.getInstance()
                    .build(uri)
                    .navigation(getActivity());
        } else {
            presenter.getRecentAudit(user.getId());
        }
    }

    @OnClick(R.id.applyTv)
    void onApplyClick() {
        // Confirming sets the bar to 30 with a "300/1000" label, hides the apply link and shows
        // the extra description line.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.text_level_up_title)
                .setMessage(R.string.text_level_up_message)
                .setPositiveButton(R.string.sure,
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            expView.setProgress(30, "300/1000");
                            applyTv.setVisibility(View.GONE);
                            extDescTv.setVisibility(View.VISIBLE);
                        }
                ).show();
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items banners, Items levels, String msg) {
        // Clears and refills the list bound at setup, so the adapter keeps the same instance;
        // banners are instead handed over as a new list.
        this.items.clear();
        this.items.addAll(levels);
        adapter.notifyDataSetChanged();
        bannerAdapter.setItems(banners);
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserIntegralsResult(int integral, int levelUpIntegral) {
        // Integer percent, capped at 100: 150 of 200 gives 15000/200 = 75, and 250 of 200 gives
        // 125, cut to 100 while the label still reads "250/200".
        int expRate = integral * 100 / levelUpIntegral;
        if (expRate > 100) expRate = 100;
        expView.setProgress(expRate, integral + "/" + levelUpIntegral);

        // Unverified users get a verification hint; verified users at or below the target see the
        // points still missing, e.g. 200 - 150 = 50. A verified user above the target leaves the
        // line unchanged.
        if (!"AUDITED".equals(user.getIdentStatus())) {
            extDescTv.setVisibility(View.VISIBLE);
            extDescTv.setText("升级  完成认证后可升级VIP");
        } else if (integral <= levelUpIntegral) {
            extDescTv.setVisibility(View.VISIBLE);
            extDescTv.setText("升级  再获取" + (levelUpIntegral - integral) + "积分升级为VIP");
        }
    }

    @Override
    public void onUserResult(boolean isSuccess, User user) {
        // A null user is ignored, so the previous user and display stay in place.
        if (user != null) {
            this.user = user;
            initUI(user);
        }
    }

    @Override
    public void onLastAuthInfoResult(boolean isSuccess, AuthInfo authInfo, String msg) {
        if (isSuccess && authInfo != null) {
            Uri uri = null;
            // Each audit identType maps to its own application form; an unknown type leaves uri
            // null and nothing opens.
            switch (authInfo.identType) {
                case "MEDICALPERSON":
                    uri = RouteUtils.createFragment("/user/membership_apply/doctor").build();
                    break;
                case "STUDENT":
                    uri = RouteUtils.createFragment("/user/membership_apply/student").build();
                    break;
                case "OTHER":
                    uri = RouteUtils.createFragment("/user/membership_apply/others").build();
                    break;
            }
            if (uri != null) {
                ARouter.getInstance()
                        .build(uri)
                        .withParcelable("data", authInfo)
                        .navigation(getActivity());
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

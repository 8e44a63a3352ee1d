/*
 * Points summary screen for the signed-in user: it shows the stored user's avatar and nickname,
 * asks MyIntegralPresenter for remaining and total points plus records, and links to recharge,
 * full detail, rules and a mall web page. The user is read from the app-wide "user" tag before
 * initUI, which dereferences it, and before the presenter is created with it. The mall link takes
 * two steps: the click asks the presenter for a URL, and onMallUrlResult opens the web route with
 * it.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.NoDataViewBinder;
import com.welsatix.technology.base.multitype.mode.ViewStatus;
import com.welsatix.technology.me.mutitype.IntegralDetailViewBinder;
import com.welsatix.technology.me.mutitype.mode.Integral;
import com.welsatix.technology.me.presenter.MyIntegralPresenter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/my_integral")
public class IntegralFragment extends ToolbarFragment implements MyIntegralPresenter.View {

    User user;

    MyIntegralPresenter presenter;

    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.integralTv)
    TextView integralTv;
    @BindView(R.id.totalIntegralTv)
    TextView totalIntegralTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MultiTypeAdapter adapter;

    @Override
    public int layoutRes() {
        return R.layout.frag_integral;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.my_integral);

        adapter = new MultiTypeAdapter();
        adapter.register(Integral.class, new IntegralDetailViewBinder());
        adapter.register(ViewStatus.class, new NoDataViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Cast from an untyped app-wide store; if no "user" tag was stored this is null and initUI
        // throws on getImg.
        user = (User) MiviRoApp.getInstance().getTag("user");

        initUI();

        presenter = new MyIntegralPresenter(this, user);

        presenter.load();
    }

    private void initUI() {
        // The default avatar serves both as the placeholder while loading and as the image shown
        // if the load fails.
        Glide.with(getContext()).load(user.getImg()).apply(new RequestOptions().error(R.drawable
                .icon_avatar_default).placeholder(R.drawable.icon_avatar_default)).into(avatarIv);
        nameTv.setText(user.getNickName());
    }

    @OnClick(R.id.rechargeTv)
    void onRechargeClick() {
        // Recharge, detail and rules are all opened through RouteUtils.createFragment with their
        // route path, while the mall page uses RouteUtils.create.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/integral_recharge").build()).navigation(getActivity());
    }

    @OnClick(R.id.seeAllTv)
    void onSeeAllClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/integral_detail").build()).navigation(getActivity());
    }

    @OnClick(R.id.mallTv)
    void onIntegralMallClick() {
        // Does not navigate by itself; the URL comes back later in onMallUrlResult.
        presenter.getMallUrl();
    }

    @OnClick(R.id.ruleTv)
    void onRuleClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/integral_rule").build()).navigation(getActivity());
    }

    @Override
    public void onLoadResult(boolean isSuccess, String message, Items data, String totalIntegral, String
            restIntegral) {
        // A null or empty result becomes a one-item list holding ViewStatus(""), which the
        // registered NoDataViewBinder draws, so the list is never blank. For example, data = null
        // ends up as [ViewStatus("")]. isSuccess and message are not read here; the point labels
        // are always set from the two strings passed in.
        if (data == null) {
            data = new Items();
        }
        if (data.isEmpty()) {
            data.add(new ViewStatus(""));
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
        integralTv.setText(restIntegral);
        totalIntegralTv.setText(totalIntegral);
    }

    @Override
    public void onMallUrlResult(boolean isSuccess, String message, String url) {
        // On success the web route gets the URL and show_operate = true. On failure only the
        // message is shown as a toast and no navigation happens.
        if (isSuccess) {
            ARouter.getInstance().build(RouteUtils.create("/pub/web").build())
                    .withString("url", url)
                    .withBoolean("show_operate",true)
                    .navigation(getActivity());
        } else {
            ToastUtils.showShort(message);
        }
    }
}

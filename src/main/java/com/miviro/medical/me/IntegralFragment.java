/*
 * Shows the current user's avatar, name, point balance and total, plus a list of point records.
 * The user comes from the application's "user" tag and feeds both the header and the presenter.
 * The presenter's load returns the list and the two figures to onLoadResult, where a null or empty
 * list becomes a single no-data row. The buttons open the recharge, full detail and rules screens
 * by route, and the mall button asks the presenter for a URL that onMallUrlResult opens in the web
 * screen.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.NoDataViewBinder;
import com.miviro.medical.base.multitype.mode.ViewStatus;
import com.miviro.medical.me.mutitype.IntegralDetailViewBinder;
import com.miviro.medical.me.mutitype.mode.Integral;
import com.miviro.medical.me.presenter.MyIntegralPresenter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/my_integral")
public class IntegralFragment extends ToolbarFragment implements MyIntegralPresenter.View {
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

    MyIntegralPresenter presenter;

    User user;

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
        // ViewStatus rows use the no-data binder, and one is added only when the loaded list is
        // empty.
        adapter.register(ViewStatus.class, new NoDataViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // This is read before initUI and before the presenter is built, because both use it.
        user = (User)MiviRoApp.getInstance().getTag("user");

        initUI();

        presenter = new MyIntegralPresenter(this, user);

        presenter.load();

    }

    private void initUI() {
        // Glide shows the default avatar while the image loads and when loading fails.
        Glide.with(getContext()).load(user.getImg()).apply(new RequestOptions()
                .error(R.drawable.icon_avatar_default)
                .placeholder(R.drawable.icon_avatar_default)).into(avatarIv);
        nameTv.setText(user.getNickName());
    }

    @OnClick(R.id.rechargeTv)
    void onRechargeClick() {
        // Each screen is opened through a fragment route that RouteUtils builds from its path.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/integral_recharge").build()).navigation(getActivity());
    }

    @OnClick(R.id.seeAllTv)
    void onSeeAllClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/integral_detail").build()).navigation(getActivity());
    }

    @OnClick(R.id.mallTv)
    void onIntegralMallClick() {
        presenter.getMallUrl();
    }

    @OnClick(R.id.ruleTv)
    void onRuleClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/integral_rule").build()).navigation(getActivity());
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, Items items, String sum, String integral) {
        // A null list is replaced so the no-data row can still be shown; isSuccess and msg are not
        // read, so a load with no records shows one ViewStatus row and still sets both figures.
        if (items == null) {
            items = new Items();
        }
        if (items.isEmpty()) {
            items.add(new ViewStatus(""));
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // integral goes to the balance view and sum goes to the total view.
        integralTv.setText(integral);
        totalIntegralTv.setText(sum);
    }

    @Override
    public void onMallUrlResult(boolean isSuccess, String msg, String url) {
        if (isSuccess) {
            // Unlike the other routes this one uses RouteUtils.create, and it passes the URL under
            // "url".
            ARouter.getInstance().build(RouteUtils.create("/pub/web").build()).withString("url", url).navigation(getActivity());
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

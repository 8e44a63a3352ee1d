/*
 * Points top-up screen. The exchange ratio is fetched first, and only when it arrives are the
 * adapter, its three-column grid and the package load set up; onLoadResult relies on that order.
 * Tapping a package moves the select flag to it. The confirm button is throttled to one click per
 * 200 ms and tied to the fragment lifecycle. It sends points as money × ratio, the money and
 * whether Alipay is checked to the presenter.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.IntegralRechargeViewBinder;
import com.welsatix.technology.me.mutitype.mode.Recharge;
import com.welsatix.technology.me.presenter.IntegralRechargePresenter;
import com.miviro.base.ToolbarFragment;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/integral_recharge")
public class IntegralRechargeFragment extends ToolbarFragment implements IntegralRechargePresenter.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.alipayRb)
    RadioButton aliPayRb;
    @BindView(R.id.sureTv)
    Button sureBt;

    MultiTypeAdapter adapter;

    IntegralRechargePresenter presenter;

    /**
     * Stays 0 until onExchangeRatioResult runs; the confirm handler treats 0 as not ready.
     */
    int ratio = 0;

    Recharge recharge;


    @Override
    public int layoutRes() {
        return R.layout.frag_integral_recharge;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.integral_recharge);

        presenter = new IntegralRechargePresenter(this);

        presenter.getExchangeRatio();

        RxView.clicks(sureBt)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Taps are ignored until a package is chosen and the ratio is known. For
                    // example, money 10 with ratio 100 requests 1000 points.
                    if (recharge == null || ratio == 0) {
                        return;
                    }
                    presenter.recharge(recharge.money * ratio, recharge.money, aliPayRb.isChecked());
                });
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String message) {
        if (data != null && !data.isEmpty()) {
            // The first item becomes the current package whenever the list is non-empty, so
            // confirm works without a tap.
            recharge = (Recharge) data.get(0);
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sureTv)
    void onSureClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onExchangeRatioResult(int ratio) {
        this.ratio = ratio;

        adapter = new MultiTypeAdapter();
        // The callback clears the flag on the previously chosen package, flags the one at the
        // tapped position and redraws all rows. The ratio is also handed to the binder for
        // display.
        adapter.register(Recharge.class, new IntegralRechargeViewBinder(position -> {
            if (recharge != null) {
                recharge.select = false;
            }
            recharge = (Recharge) adapter.getItems().get(position);
            recharge.select = true;
            adapter.notifyDataSetChanged();
        },ratio));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        // Loading only after the adapter exists keeps onLoadResult from touching a null adapter.
        presenter.load();
    }
}

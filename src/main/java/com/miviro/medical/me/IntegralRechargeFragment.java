/*
 * Lets the user pick a point package from a three-column grid and pay for it. At startup the
 * presenter is asked for the exchange ratio. Its result builds the adapter and only then starts
 * the package load, so onLoadResult runs after the adapter exists. The first loaded package is
 * preselected and taps move the selection. The confirm button sends the package's points, those
 * points divided by the ratio, and whether aliPayRb is checked.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.IntegralRechargeViewBinder;
import com.miviro.medical.me.mutitype.mode.Recharge;
import com.miviro.medical.me.presenter.IntegralRechargePresenter;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/integral_recharge")
public class IntegralRechargeFragment extends ToolbarFragment implements IntegralRechargePresenter.View {
    @BindView(R.id.alipayRb)
    RadioButton aliPayRb;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sureTv)
    Button sureBt;

    IntegralRechargePresenter presenter;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    MultiTypeAdapter adapter;

    Recharge recharge;

    /**
     * Stays 0 until the ratio arrives, and while it is 0 the confirm button does nothing.
     */
    int ratio = 0;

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

        // throttleFirst lets the first click through and drops others within 200 ms;
        // bindToLifecycle ends the subscription along with the fragment.
        RxView.clicks(sureBt).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(o -> {
            if (recharge == null) {
                return;
            }

            if (ratio == 0) {
                return;
            }

            // For example, a package of 1000 points with a ratio of 10 sends 1000 and 100.
            presenter.recharge(recharge.integrals, recharge.integrals / ratio, aliPayRb.isChecked());
        });

    }

    @Override
    public void onLoadResult(boolean isSuccess, Items items, String msg) {
        if (items != null && !items.isEmpty()) {
            // The first package becomes the choice that the confirm button uses.
            recharge = (Recharge)items.get(0);
        }

        adapter.setItems(items);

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
        // On a tap the old choice loses its select flag and the tapped item gains it, then a full
        // notify redraws both cells; the binder also receives ratio.
        adapter.register(Recharge.class, new IntegralRechargeViewBinder(position -> {
            if (recharge != null) {
               recharge.select = false;
            }

            recharge = (Recharge) adapter.getItems().get(position);
            recharge.select = true;

            adapter.notifyDataSetChanged();
        }, ratio));

        // The layout manager and adapter are set here rather than in onViewCreated, so the grid
        // stays empty until the ratio arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        presenter.load();

    }
}

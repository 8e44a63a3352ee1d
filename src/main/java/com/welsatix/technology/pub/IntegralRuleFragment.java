/*
 * Points-rules screen that shows a description text and a table of LevelInfo rows, filled by
 * IntegralRulePresenter. The fragment receives results from the presenter as its View through
 * onLoadResult. The load starts once in onViewCreated with a fixed key.
 */
package com.welsatix.technology.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.LevelInfoViewBinder;
import com.welsatix.technology.me.mutitype.mode.LevelInfo;
import com.welsatix.technology.pub.mode.IntegralRule;
import com.welsatix.technology.pub.presenter.IntegralRulePresenter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/pub/integral_rule")
public class IntegralRuleFragment extends ToolbarFragment implements IntegralRulePresenter.View {

    @BindView(R.id.contentTv)
    TextView     contentTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MultiTypeAdapter adapter;

    @Override
    public int layoutRes() {
        return R.layout.frag_integral_rule;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle("积分规则");
        adapter = new MultiTypeAdapter();
        adapter.register(LevelInfo.class, new LevelInfoViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling turned off, the list scrolls together with its surrounding layout
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(adapter);
        new IntegralRulePresenter(this).load("INTEGRAL_CHANG");
    }

    @Override
    public void onLoadResult(boolean success, String msg, IntegralRule result) {
        if (success) {
            if (result == null) {
                return;
            }
            contentTv.setText(result.desc);
            if (result.list != null) {
                // A header row with the labels "item", "points change" and "remarks" is inserted
                // at index 0 of the result's own list, so it is always the first row shown.
                result.list.add(0, new LevelInfo("事项", "积分增减", "备注"));
                adapter.setItems(result.list);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

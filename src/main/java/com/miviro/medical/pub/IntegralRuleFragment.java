/*
 * Shows the points rules: it asks IntegralRulePresenter for the rule set keyed "INTEGRAL_CHANG",
 * and the result comes back through onLoadResult. The description goes into contentTv, and the
 * LevelInfo rows fill a RecyclerView with a header row put first. A failed load shows the returned
 * info message as a toast.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.LevelInfoViewBinder;
import com.miviro.medical.me.mutitype.mode.LevelInfo;
import com.miviro.medical.pub.mode.IntegralRule;
import com.miviro.medical.pub.presenter.IntegralRulePresenter;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/pub/integral_rule")
public class IntegralRuleFragment extends ToolbarFragment implements IntegralRulePresenter.View{

    @BindView(R.id.contentTv)
    TextView contentTv;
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
        adapter.register(LevelInfo.class,new LevelInfoViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        IntegralRulePresenter presenter = new IntegralRulePresenter(this);
        presenter.load("INTEGRAL_CHANG");
    }

    @Override
    public void onLoadResult(boolean isSuccess, String info, IntegralRule data) {
        if(isSuccess){
            // A successful load with no data leaves the screen unchanged.
            if(data == null){
                return;
            }
            contentTv.setText(data.desc);

            if(data.list != null){
                // The header row ("item", "points change", "remark") is put at index 0 of the
                // returned list itself, so delivering the same list object twice would add a
                // second header.
                data.list.add(0,new LevelInfo("事项","积分增减","备注"));
                adapter.setItems(data.list);
                adapter.notifyDataSetChanged();
            }
        }else{
            ToastUtils.showShort(info);
        }
    }
}

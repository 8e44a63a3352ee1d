/*
 * Shows a toolbar screen with a single vertical list and no pull-to-refresh or load-more. When the
 * view is created, a MultiTypeAdapter is wired to one shared Items list, and the subclass
 * registers its row binders before the adapter is attached. Loaded pages come back through
 * onLoadResult. On success it replaces the whole list; on failure it keeps the old rows.
 */
package com.welsatix.technology.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.ICommonView;
import com.miviro.base.ToolbarFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 通用列表fragment，固定类型
 */
public abstract class CommonListFragment extends ToolbarFragment implements ICommonView {

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected Items items;
    protected MultiTypeAdapter adapter;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both gestures are turned off, so the refresh layout only holds the list and never starts
        // a refresh or load-more by itself.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);

        // Runs after setItems and before setAdapter, so every binder is registered before the
        // RecyclerView binds its first row.
        registerItem();

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        // The msg argument is not used here, so a failed load shows nothing and leaves the old
        // rows in place.
        if (isSuccess) {
            // items is created in onViewCreated, so results must not arrive before the view
            // exists.
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void registerItem();
}

/*
 * Base toolbar fragment that shows one list. onViewCreated wires a RecyclerView to a
 * MultiTypeAdapter backed by a single Items list. The subclass registers its binders in
 * registerItem, and onLoadResult later refills that same list.
 */
package com.miviro.medical.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ICommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class CommonListFragment extends ToolbarFragment implements ICommonView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    protected MultiTypeAdapter adapter;
    protected Items items;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh and load-more start disabled; a subclass can re-enable them after calling
        // super.onViewCreated.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        // Registration happens after the adapter exists but before it is attached, so the first
        // layout pass can resolve every item type.
        registerItem();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        if (isSuccess) {
            // The same Items instance is cleared and refilled because the adapter keeps a
            // reference to it. On failure the old rows stay and msg is not used.
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void registerItem();

}

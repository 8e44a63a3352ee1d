/*
 * Works like the toolbar list fragment but sits on BaseFragment and has no refresh layout. When
 * the view is created, a vertical RecyclerView is bound to a MultiTypeAdapter over one Items list,
 * with subclass binders registered before the adapter is attached. A successful onLoadResult
 * replaces every row; a failed one keeps the old rows.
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
import com.miviro.base.BaseFragment;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 通用列表fragment，固定类型
 */
public abstract class CommonNoTitleListFragment extends BaseFragment implements ICommonView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected Items items;
    protected MultiTypeAdapter adapter;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list_no_title;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);

        // Binders must be registered here, between setItems and setAdapter, so each row type is
        // known before the first bind.
        registerItem();

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        // Only success changes the list; msg is not used, and a failure keeps the previous rows.
        if (isSuccess) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void registerItem();
}

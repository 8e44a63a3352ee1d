/*
 * Sets up a list the same way as the toolbar variant, but on a plain BaseFragment with no refresh
 * layout: a RecyclerView bound to a MultiTypeAdapter over one Items list, filled by onLoadResult.
 */
package com.miviro.medical.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miviro.base.BaseFragment;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class CommonNoTitleListFragment extends BaseFragment implements ICommonView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected MultiTypeAdapter adapter;
    protected Items items;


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
        // Subclass binders must be registered before setAdapter, so that the first layout finds a
        // binder for each item class.
        registerItem();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        if (isSuccess) {
            // Contents are swapped inside the shared Items object rather than replaced. A failed
            // load leaves the current rows unchanged.
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void registerItem();

}

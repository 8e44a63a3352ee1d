/*
 * Shows a paged list of RecordInfo rows in a RecyclerView driven by LoadMoreAdapter. The first
 * page is requested when the view is created. Later pages are requested when the adapter asks for
 * more. Each page arrives in onListLoadResult and is appended, together with a flag saying whether
 * the list has ended.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.DealRecordViewBinder;
import com.miviro.medical.me.mutitype.mode.RecordInfo;
import com.miviro.medical.me.presenter.DealRecordPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;

import me.drakeet.multitype.Items;

@Route(path = "/user/deal/record")
public class DealRecordFragment extends ToolbarFragment implements DealRecordPresenter.View, LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LoadMoreAdapter loadMoreAdapter;
    DealRecordPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_deal_record;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.text_deal_record);

        loadMoreAdapter = new LoadMoreAdapter();
        loadMoreAdapter.register(RecordInfo.class, new DealRecordViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadMoreAdapter.attachRecycler(recyclerView);
        // When the adapter asks for more, it reaches loadMore below, which forwards the request to
        // the presenter.
        loadMoreAdapter.setLoadMore(this::loadMore);
        loadMoreAdapter.notifyDataSetChanged();

        presenter = new DealRecordPresenter(this);

        // Requests the first page as soon as the view exists.
        presenter.refresh();
    }

    @Override
    public void onListLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Called before either branch, so it also runs when the load fails.
        loadMoreAdapter.loadComplete();

        // Results are appended rather than replacing the list. isEnd is passed along with them so
        // the adapter knows whether more pages exist.
        if (isSuccess) loadMoreAdapter.addAll(data, isEnd);
        else ToastUtils.showShort(msg);

        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

}

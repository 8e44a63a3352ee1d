/*
 * Shows a paged list of topics for a search, using the "data" and "id" arguments that are handed
 * to TopicSearchResultPresenter. A pull-to-refresh clears the adapter and calls presenter.load,
 * and autoRefresh starts that same path once the view is created. Reaching the end of the list
 * calls loadMore, which asks the presenter for the next page. Results come back through
 * onLoadResult, which ends the indicators, then appends the data or shows the error as a toast.
 */
package com.welsatix.technology.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.interact.multitype.TopicSearchResultViewBinder;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.interact.presenter.TopicSearchResultPresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/interact/topic/result")
public class TopicSearchResultFragment extends ToolbarFragment implements LoadMoreAdapter.OnLoadMoreListener, ILoadMoreView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    protected LoadMoreAdapter adapter;
    TopicSearchResultPresenter presenter;
    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.topic);
        // getArguments must be non-null here; either string is null if its key was not set, and is
        // passed on as is.
        String key = getArguments().getString("data");
        String label = getArguments().getString("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new TopicSearchResultPresenter(this, key, label);
        adapter = new LoadMoreAdapter();
        adapter.register(Topic.class, new TopicSearchResultViewBinder());
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);
        // The cast assumes the layout's refresh header is a ClassicsHeader; any other header type
        // fails here.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(v -> {
            // Clearing before loading makes a refresh replace the list rather than append to it.
            adapter.clear();
            presenter.load();
        });
        // Fires the refresh listener above, so the first page loads through the same
        // clear-and-load path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // The refresh and load-more indicators are ended before the outcome is checked, so a
        // failed request does not leave a spinner running.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}

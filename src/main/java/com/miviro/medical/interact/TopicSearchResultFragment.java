/*
 * Lists topics that match a search key or label in a paged list with pull to refresh. The key
 * comes from the argument data and the label from id, and both go to the presenter, which pages
 * results back through onLoadResult. A refresh clears the adapter and reloads from the start.
 * Reaching the end of the list asks the presenter for the next page.
 */
package com.miviro.medical.interact;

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
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.interact.multitype.TopicSearchResultViewBinder;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.interact.presenter.TopicSearchResultPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/interact/topic/result")
public class TopicSearchResultFragment extends ToolbarFragment implements LoadMoreAdapter.OnLoadMoreListener,
                                                                          ILoadMoreView {
    @BindView(R.id.recyclerView) RecyclerView         recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout  refreshLayout;
    protected                     LoadMoreAdapter     adapter;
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
        // Arguments must be set. When this screen is opened from TopicSearchFragment only data is
        // supplied, so label is null.
        String key = getArguments().getString("data");
        String label = getArguments().getString("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new TopicSearchResultPresenter(this, key, label);
        adapter = new LoadMoreAdapter();
        adapter.register(Topic.class, new TopicSearchResultViewBinder());
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The listener reads presenter only when a refresh fires, so presenter must be assigned
        // before autoRefresh below starts the first load.
        refreshLayout.setOnRefreshListener((v) -> {
            adapter.clear();
            presenter.load();
        });
        refreshLayout.autoRefresh();

    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // The refresh spinner and the load-more footer are both stopped whatever the outcome, so a
        // failed page does not leave either one running.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        adapter.loadComplete();
        if (isSuccess) {
            // isEnd tells the adapter whether more pages remain to be requested.
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}

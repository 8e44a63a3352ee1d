/*
 * Shows a paged list of topics for one user, whose id comes from the "data" argument. The "type"
 * argument picks the list kind and is passed to UserDetailChildPresenter. The refresh listener
 * clears the adapter and calls presenter.load, autoRefresh starts it, and loadMore fetches further
 * pages. onLoadResult ends both indicators, then appends the data on success or shows msg as a
 * toast on failure.
 */
package com.welsatix.technology.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.interact.multitype.TopicItemViewBinder;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.interact.presenter.UserDetailChildPresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class UserDetailChildFragment extends BaseFragment implements ILoadMoreView, LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    protected LoadMoreAdapter adapter;
    UserDetailChildPresenter presenter;
    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String userId = getArguments().getString("data");
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The listener reads adapter and presenter only when a refresh fires; both are assigned
        // below, so autoRefresh must stay after those assignments.
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            presenter.load();
        });
        // Hides the last-refresh time in the pull header.
        mClassicsHeader.setEnableLastTime(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.setLoadMore(this::loadMore);
        // The item binder also receives userId, not just the presenter.
        adapter.register(Topic.class, new TopicItemViewBinder(userId));
        adapter.attachRecycler(recyclerView);
        presenter = new UserDetailChildPresenter(this, getArguments().getString("type"), userId);
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Both indicators are ended first, so a failed load still stops the spinners before the
        // toast appears.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}

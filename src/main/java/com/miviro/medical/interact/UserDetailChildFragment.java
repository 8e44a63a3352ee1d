/*
 * Shows one user's topics of a given kind as a paged list with pull to refresh. The user id
 * arrives as data and the kind as type. Both go to the presenter, and the user id also goes to the
 * row binder. Loading begins with autoRefresh, once every field that the refresh listener uses is
 * in place.
 */
package com.miviro.medical.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.interact.multitype.TopicItemViewBinder;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.interact.presenter.UserDetailChildPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class UserDetailChildFragment extends BaseFragment implements ILoadMoreView,LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    protected LoadMoreAdapter     adapter;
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

        // The cast requires the layout's refresh header to be a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Registered before adapter and presenter exist. It reads them only when a refresh fires,
        // and the first refresh happens at autoRefresh at the end of this method.
        refreshLayout.setOnRefreshListener((v) -> {
            adapter.clear();
            presenter.load();
        });

        // Hides the last-refresh time on the header.
        mClassicsHeader.setEnableLastTime(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.setLoadMore(this::loadMore);
        adapter.register(Topic.class, new TopicItemViewBinder(userId));
        adapter.attachRecycler(recyclerView);
        presenter = new UserDetailChildPresenter(this,getArguments().getString("type"),userId);
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess){
            // On success the page is appended, with isEnd marking whether another page may be
            // requested. On failure only a toast shows and the list keeps its rows.
            adapter.addAll(data, isEnd);
        }else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

}

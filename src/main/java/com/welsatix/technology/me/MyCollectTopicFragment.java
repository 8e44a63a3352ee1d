/*
 * Shows the user's collected topics in a pull-to-refresh list that loads further pages on scroll
 * and lets each entry be removed from the collection. onViewCreated wires the refresh listener,
 * builds a MyTopicPresenter with the "COLLECTTOPIC" type, registers the row binders and starts an
 * automatic refresh. The presenter reports back through onListLoadResult for pages and
 * onOperateResult for removals. A refresh clears the adapter before asking for the first page, so
 * each refresh rebuilds the list, while loadMore appends to it.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.interact.multitype.BannerViewBinder;
import com.welsatix.technology.interact.multitype.TopicItemViewBinder;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.me.presenter.MyTopicPresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class MyCollectTopicFragment extends BaseFragment implements MyTopicPresenter.View,
        LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    LoadMoreAdapter adapter;
    MyTopicPresenter presenter;
    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The lambda reads adapter and presenter only when a refresh fires. Both are assigned
        // below, before autoRefresh triggers the first refresh, so they must stay ahead of that
        // call.
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            presenter.load();
        });
        mClassicsHeader.setEnableLastTime(false);

        presenter = new MyTopicPresenter(this, "COLLECTTOPIC");
        adapter = new LoadMoreAdapter();
        adapter.register(BannerModule.class, new BannerViewBinder());
        // A tapped row's topic goes to delObjectOperate with the "TOPIC" and "COLLECT" tags, and
        // the outcome arrives in onOperateResult. The false flag is passed to the binder as is.
        adapter.register(Topic.class, new TopicItemViewBinder((position, model) -> presenter.delObjectOperate(model, "TOPIC", "COLLECT"), false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this::loadMore);
        // Starts the first load through the refresh listener above, so it has to run after adapter
        // and presenter are set.
        refreshLayout.autoRefresh();
    }

    /**
     * The argument bundle is empty and nothing here reads from it.
     */
    public static MyCollectTopicFragment newInstance() {
        MyCollectTopicFragment fragment = new MyCollectTopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onListLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperateResult(boolean isSuccess, String msg, Topic topic) {
        if (isSuccess) {
            // The position is read before removal so that notifyItemRemoved targets the right row.
            // Finding the row depends on indexOf, and therefore on how Topic compares for
            // equality.
            int position = adapter.getItems().indexOf(topic);
            adapter.getItems().remove(topic);
            adapter.notifyItemRemoved(position);
        } else ToastUtils.showShort(msg);
    }
}

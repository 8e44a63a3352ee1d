/*
 * Lists the topics the user has collected, with pull-to-refresh and paging through
 * MyTopicPresenter, whose pages arrive in onListLoadResult. Removal differs from the course and
 * conference lists. The Topic itself is passed to the presenter and handed back in
 * onOperateResult, so no pending queue is needed to know which row to drop.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.interact.multitype.BannerViewBinder;
import com.miviro.medical.interact.multitype.TopicItemViewBinder;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.me.presenter.MyTopicPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class MyCollectTopicFragment extends BaseFragment implements MyTopicPresenter.View,
    LoadMoreAdapter.OnLoadMoreListener {


  public MyCollectTopicFragment() {
  }

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  ClassicsHeader mClassicsHeader;
  MyTopicPresenter presenter;
  LoadMoreAdapter adapter;

  @Override
  public int layoutRes() {
    return R.layout.frag_list;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
    // Clearing first makes the refreshed first page replace the list; presenter and adapter are
    // assigned below, before autoRefresh first fires this.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      adapter.clear();
      presenter.load();
    });
    mClassicsHeader.setEnableLastTime(false);

    presenter = new MyTopicPresenter(this, "COLLECTTOPIC");

    adapter = new LoadMoreAdapter();

    adapter.register(BannerModule.class, new BannerViewBinder());
    // The delete callback passes the Topic object itself, letting onOperateResult find the same
    // item in the adapter by equality.
    adapter.register(Topic.class, new TopicItemViewBinder((position, topic) ->
        presenter.delObjectOperate(topic, "TOPIC", "COLLECT"), false));

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    recyclerView.setHasFixedSize(false);
    adapter.attachRecycler(recyclerView);
    adapter.setLoadMore(this);
    refreshLayout.autoRefresh();
  }

  public static MyCollectTopicFragment newInstance() {
    
    Bundle args = new Bundle();
    
    MyCollectTopicFragment fragment = new MyCollectTopicFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void loadMore() {
    presenter.loadMore();
  }

  @Override
  public void onListLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
    // Both the refresh spinner and the load-more state end whatever the outcome; a failure only
    // shows the message and keeps the current rows.
    refreshLayout.finishRefresh();
    adapter.loadComplete();
    if (isSuccess){
      adapter.addAll(data, isEnd);
    }else {
      ToastUtils.showShort(msg);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onOperateResult(boolean isSuccess, String msg, Topic topic) {
    if (isSuccess){
      // The index is read before removal, since after remove the item can no longer be located to
      // tell the RecyclerView which row went away.
      int position = adapter.getItems().indexOf(topic);
      adapter.getItems().remove(topic);
      adapter.notifyItemRemoved(position);
    }else {
      ToastUtils.showShort(msg);
    }
  }
}

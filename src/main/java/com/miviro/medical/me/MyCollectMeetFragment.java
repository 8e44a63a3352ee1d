/*
 * Lists the conferences the user has collected, with pull-to-refresh and paging through
 * MyCollectMeetPresenter, whose pages arrive in onLoadResult. Removal runs through
 * ObjectOperatePresenter. Its answer does not say which conference it concerns, so each removed
 * item is queued in pendingDels before the request. When an answer arrives, the oldest queued item
 * is taken back.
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
import com.miviro.medical.base.multitype.BlankViewBinder;
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.me.presenter.MyCollectMeetPresenter;
import com.miviro.medical.me.presenter.ObjectOperatePresenter;
import com.miviro.medical.meet.multitype.MeetingInfoViewBinder;
import com.miviro.medical.meet.multitype.model.MeetingInfo;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayDeque;

import me.drakeet.multitype.Items;

public class MyCollectMeetFragment extends BaseFragment implements MyCollectMeetPresenter.View,
    LoadMoreAdapter.OnLoadMoreListener, ObjectOperatePresenter.View {

  public MyCollectMeetFragment() {
  }

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  ClassicsHeader mClassicsHeader;
  MyCollectMeetPresenter presenter;
  ObjectOperatePresenter objectOperatePresenter;
  LoadMoreAdapter adapter;

  /**
   * Conferences whose removal requests are pending, in the order they were sent.
   */
  private final ArrayDeque<MeetingInfo> pendingDels = new ArrayDeque<>();

  @Override
  public int layoutRes() {
    return R.layout.frag_list;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
    // Clearing before loading makes the refreshed first page replace the list rather than extend
    // it; adapter and presenter are set below, before autoRefresh first triggers this.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      adapter.clear();
      presenter.load();
    });
    mClassicsHeader.setEnableLastTime(false);

    objectOperatePresenter = new ObjectOperatePresenter(this);

    presenter = new MyCollectMeetPresenter(this, "COLLECTCONFERENCE");

    adapter = new LoadMoreAdapter();

    adapter.register(Blank.class,  new BlankViewBinder());
    // The conference is recorded before the request is sent, so the result handler can drop that
    // row.
    adapter.register(MeetingInfo.class, new MeetingInfoViewBinder((position, meetingInfo) -> {
      pendingDels.add(meetingInfo);
      objectOperatePresenter.delObjectOperate(meetingInfo.id, "CONFERENCE", "COLLECT");
    }));

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    recyclerView.setHasFixedSize(false);
    adapter.attachRecycler(recyclerView);
    adapter.setLoadMore(this);
    // Triggers the refresh listener, which performs the first load.
    refreshLayout.autoRefresh();
  }

  public static MyCollectMeetFragment instance(){
    Bundle b = new Bundle();
    MyCollectMeetFragment fragment = new MyCollectMeetFragment();
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public void loadMore() {
    presenter.loadMore();
  }

  @Override
  public void onOperateResult(boolean isSuccess, String msg, String objType) {
    // Polled whether or not the call succeeded, keeping each queued conference paired with its own
    // answer; an empty queue yields null and index -1, so no row is removed.
    MeetingInfo delMeeting = pendingDels.poll();
    if (isSuccess){
      int delPosition = delMeeting == null ? -1 : adapter.getItems().indexOf(delMeeting);
      if (delPosition >= 0) {
        adapter.getItems().remove(delPosition);
        adapter.notifyItemRemoved(delPosition);
      }
    }else {
      ToastUtils.showShort(msg);
    }
  }

  @Override
  public void onOperateResult(boolean isSuccess, String msg) {

  }

  @Override
  public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
    // Refresh and paging states end on both outcomes; only a successful page is appended, and
    // isEnd is passed on to tell the adapter whether more pages exist.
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

/*
 * Lists the courses the user has collected in a pull-to-refresh list that pages in more items as
 * it scrolls. A refresh clears the adapter and asks MyCollectCoursePresenter for the first page.
 * Later pages come through loadMore, and both paths land in onLoadResult. Removing a course goes
 * through ObjectOperatePresenter, whose answer names no course, so each request is queued in
 * pendingDels and matched to its answer in send order.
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
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.course.multitype.CourseInfoViewBinder;
import com.miviro.medical.course.multitype.RecommendExpertListViewBinder;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.ExpertWrapper;
import com.miviro.medical.interact.multitype.BannerViewBinder;
import com.miviro.medical.me.presenter.MyCollectCoursePresenter;
import com.miviro.medical.me.presenter.ObjectOperatePresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayDeque;

import me.drakeet.multitype.Items;

public class MyCollectCourseFragment extends BaseFragment implements MyCollectCoursePresenter.View,
    LoadMoreAdapter.OnLoadMoreListener, ObjectOperatePresenter.View{

  public MyCollectCourseFragment() {
  }

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  ClassicsHeader mClassicsHeader;
  MyCollectCoursePresenter presenter;
  ObjectOperatePresenter objectOperatePresenter;
  LoadMoreAdapter adapter;

  /**
   * Courses whose removal requests are pending, in the order they were sent.
   */
  private final ArrayDeque<Course> pendingDels = new ArrayDeque<>();

  @Override
  public int layoutRes() {
    return R.layout.frag_list;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
    // The listener uses adapter and presenter, which are assigned further down; it first runs from
    // autoRefresh at the end of this method, after both exist.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      adapter.clear();
      presenter.load();
    });
    mClassicsHeader.setEnableLastTime(false);

    objectOperatePresenter = new ObjectOperatePresenter(this);

    presenter = new MyCollectCoursePresenter(this, "COLLECTCOURSE", null);

    adapter = new LoadMoreAdapter();

    // The presenter's Items may hold any of these classes; each class is drawn by the binder
    // registered for it.
    adapter.register(ExpertWrapper.class, new RecommendExpertListViewBinder());
    adapter.register(BannerModule.class, new BannerViewBinder());
    adapter.register(Blank.class,  new BlankViewBinder());
    adapter.register(Title.class, new TitleViewBinder());
    // The course is recorded before the request so onOperateResult knows which row to drop.
    adapter.register(Course.class, new CourseInfoViewBinder((position, course) -> {
        pendingDels.add(course);
        objectOperatePresenter.delObjectOperate(course.id, "COURSE", "COLLECT");
    }));

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    recyclerView.setHasFixedSize(false);
    adapter.attachRecycler(recyclerView);
    adapter.setLoadMore(this);
    // Starts the first load through the refresh listener above.
    refreshLayout.autoRefresh();
  }

  public static MyCollectCourseFragment instance(){
    Bundle b = new Bundle();
    MyCollectCourseFragment fragment = new MyCollectCourseFragment();
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public void onLoadResult(boolean isSuccess, Items data, String msg, boolean isEnd) {
    // finishRefresh and loadComplete run on success and failure alike, ending the header spinner
    // and the load-more state; data is appended only on success, with isEnd telling the adapter
    // whether more pages remain.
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
  public void loadMore() {
    presenter.loadMore();
  }

  /**
   * On success, removes the row of the course whose removal answered, without reloading the list.
   */
  @Override
  public void onOperateResult(boolean isSuccess, String msg, String objType) {
    // The entry is taken on failure too, so the queue stays aligned with later answers. Example:
    // removing A then B queues [A, B]; the first answer removes A and the second B. A course no
    // longer in the list, such as after a refresh, gives index -1 and nothing is removed.
    Course delCourse = pendingDels.poll();
    if (isSuccess){
      int delPosition = delCourse == null ? -1 : adapter.getItems().indexOf(delCourse);
      if (delPosition >= 0) {
        adapter.getItems().remove(delPosition);
        adapter.notifyItemRemoved(delPosition);
      }
    }else {
      ToastUtils.showShort(msg);
    }
  }

}

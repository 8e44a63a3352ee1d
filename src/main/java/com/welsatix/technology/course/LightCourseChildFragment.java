/*
 * Shows the course list for one Label, which it reads from the "data" argument that instance()
 * stores. Pull-to-refresh and scrolling to the end both go to CourseListPresenter, and both answer
 * through onLoadResult, which ends the refresh and loading state and appends the page. The refresh
 * listener is set before the presenter and adapter exist, so it depends on autoRefresh being
 * called only at the end of onViewCreated.
 */
package com.welsatix.technology.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.BlankViewBinder;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.base.multitype.mode.Blank;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.course.multitype.CourseInfoViewBinder;
import com.welsatix.technology.course.multitype.CourseInfoViewBinder2;
import com.welsatix.technology.course.multitype.RecommendExpertListViewBinder;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.course.multitype.model.ExpertWrapper;
import com.welsatix.technology.course.presenter.CourseListPresenter;
import com.welsatix.technology.interact.multitype.BannerViewBinder;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class LightCourseChildFragment extends BaseFragment implements CourseListPresenter.View,LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LoadMoreAdapter adapter;
    CourseListPresenter presenter;
    Label label;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClassicsHeader = (ClassicsHeader)refreshLayout.getRefreshHeader();
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Clearing before the load means a failed refresh leaves the list empty, because
            // onLoadResult adds nothing on failure.
            adapter.clear();
            presenter.load();
        });
        mClassicsHeader.setEnableLastTime(false);//不显示上一次刷新的事件
        // May be null, and the type check below handles that case.
        label=getArguments().getParcelable("data");
        presenter = new CourseListPresenter(this, null, label);
        adapter = new LoadMoreAdapter();




        adapter.register(ExpertWrapper.class, new RecommendExpertListViewBinder());
        adapter.register(BannerModule.class, new BannerViewBinder());
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(Title.class, new TitleViewBinder());
        // Only a Label of type "POPULARCOURSE" gets CourseInfoViewBinder; any other type, or no
        // Label, renders Course rows with CourseInfoViewBinder2. All binders are registered before
        // autoRefresh, so every item type has a binder when data arrives.
        if (label!=null && "POPULARCOURSE".equals(label.type)){
            adapter.register(Course.class, new CourseInfoViewBinder());
        }else{
            adapter.register(Course.class, new CourseInfoViewBinder2());
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this::loadMore);
        // Fires the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();

    }

    /**
     * Puts the Label under "data", the key that onViewCreated reads back.
     */
    public static LightCourseChildFragment instance(Label label) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", label);
        LightCourseChildFragment fragment = new LightCourseChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * isEnd is passed to addAll so the adapter can tell whether more pages follow; on failure the
     * message is shown as a toast and the current items stay.
     */
    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg, boolean isEnd) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data,isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}

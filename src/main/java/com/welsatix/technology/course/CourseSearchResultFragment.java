/*
 * Shows course search results for the key passed in the data argument, as a pull-to-refresh list
 * with paging. A refresh clears the adapter and asks CourseSearchResultPresenter, created with the
 * KEYSEARCH type, for results; loadMore asks it for the next page. Every page returns through
 * onLoadResult, which ends the refresh and load-more states and appends the rows. The list can
 * hold expert groups, blanks, titles and course rows, each with its own binder. The autoRefresh
 * call at the end of setup starts the first load.
 */
package com.welsatix.technology.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.BlankViewBinder;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Blank;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.course.multitype.CourseInfoViewBinder;
import com.welsatix.technology.course.multitype.RecommendExpertListViewBinder;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.course.multitype.model.ExpertWrapper;
import com.welsatix.technology.course.presenter.CourseSearchResultPresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/course/search/result")
public class CourseSearchResultFragment extends ToolbarFragment implements LoadMoreAdapter.OnLoadMoreListener, ILoadMoreView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected LoadMoreAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;

    CourseSearchResultPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.course);
        // key is captured by the refresh lambda, so every pull repeats the same search.
        String key = getArguments().getString("data");
        presenter = new CourseSearchResultPresenter(this,"KEYSEARCH",null);
        adapter = new LoadMoreAdapter();
        adapter.register(ExpertWrapper.class, new RecommendExpertListViewBinder());
        adapter.register(Blank.class,new BlankViewBinder());
        adapter.register(Title.class,new TitleViewBinder());
        adapter.register(Course.class,new CourseInfoViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Clearing first makes a pull restart the list instead of appending the same results
        // again.
        refreshLayout.setOnRefreshListener((refresh)->{
            adapter.clear();
            presenter.load(key);
        });
        // Fires the refresh listener above, so the first search runs through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    /**
     * Builds the fragment with the given int stored under the type key.
     */
    public static CourseSearchResultFragment instance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CourseSearchResultFragment fragment = new CourseSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered through setLoadMore, so the adapter calls it to fetch the next page from the
     * presenter.
     */
    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd,Items data) {
        // Stops the refresh header and the adapter's loading state for first pages and later pages
        // alike. On success, the rows are appended and isEnd tells the adapter whether to stop
        // asking for more; on failure, msg is toasted and the list is kept.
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

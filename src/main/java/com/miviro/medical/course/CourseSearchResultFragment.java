/*
 * Shows paged course search results for a key taken from the "data" argument, under a
 * pull-to-refresh layout. A refresh clears the adapter and loads the first page. The automatic
 * refresh at startup triggers that same path, and the adapter calls loadMore for later pages.
 * Every result arrives in onLoadResult, which ends both the refresh and the load-more indicators
 * and appends the rows.
 */
package com.miviro.medical.course;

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
import com.miviro.medical.base.multitype.BlankViewBinder;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.course.multitype.CourseInfoViewBinder;
import com.miviro.medical.course.multitype.RecommendExpertListViewBinder;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.ExpertWrapper;
import com.miviro.medical.course.presenter.CourseSearchResultPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/course/search/result")
public class CourseSearchResultFragment extends ToolbarFragment implements LoadMoreAdapter.OnLoadMoreListener, ILoadMoreView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CourseSearchResultPresenter presenter;
    protected LoadMoreAdapter adapter;
    ClassicsHeader mClassicsHeader;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.course);
        // The key is captured by the refresh listener, so every refresh searches for the same
        // text.
        String key = getArguments().getString("data");
        // The presenter runs in "KEYSEARCH" mode with no third argument.
        presenter = new CourseSearchResultPresenter(this, "KEYSEARCH", null);
        adapter = new LoadMoreAdapter();
        adapter.register(ExpertWrapper.class, new RecommendExpertListViewBinder());
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Course.class, new CourseInfoViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);
        // The header is the one declared in the layout, so the cast assumes a ClassicsHeader
        // there.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.clear();
            presenter.load(key);
        });
        // The first load goes through the refresh listener above, so the list is also cleared
        // first.
        refreshLayout.autoRefresh();
    }

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    /**
     * Builds an instance whose arguments carry only an int under "type".
     */
    public static CourseSearchResultFragment instance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CourseSearchResultFragment fragment = new CourseSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the adapter, which registered this fragment through setLoadMore; the presenter
     * continues from its last page.
     */
    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String error, boolean isEnd, Items data) {
        // Both indicators are stopped first, so a failure ends the spinners as well. On failure
        // the rows are kept and the error is shown.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(error);
        }
        adapter.notifyDataSetChanged();
    }

}

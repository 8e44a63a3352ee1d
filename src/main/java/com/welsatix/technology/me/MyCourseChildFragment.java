/*
 * Shows one list of the user's courses, with pull-to-refresh and paging driven by
 * MyCoursePresenter. The course type comes from the "type" argument that instance stores, and each
 * load also takes a sort condition string. A host calls refresh(condition) to reload with a chosen
 * sort, or refresh() to reload with "BUYTIME", the same order a pull uses. Results arrive in
 * onLoadResult, which appends the page or shows the error.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.BlankViewBinder;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Blank;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.me.mutitype.MyCourseViewBinder;
import com.welsatix.technology.me.presenter.MyCoursePresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class MyCourseChildFragment extends BaseFragment implements ILoadMoreView, LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    LoadMoreAdapter adapter;
    MyCoursePresenter presenter;
    ClassicsHeader mClassicsHeader;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This assumes arguments were set through instance, which is what stores the "type" entry.
        String type = getArguments().getString("type");
        presenter = new MyCoursePresenter(this, type);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // A pull always reloads with "BUYTIME", so a sort chosen through refresh(condition) is not
        // kept once the user pulls to refresh.
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            presenter.load("BUYTIME");
        });
        mClassicsHeader.setEnableLastTime(false);
        adapter = new LoadMoreAdapter();
        // Blank, Title and Course rows are registered, so the presenter's pages can mix these
        // three types.
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Course.class, new MyCourseViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this::loadMore);
        refreshLayout.autoRefresh();
    }

    /**
     * The presenter check skips the reload when a host picks a sort before onViewCreated has run.
     * Adapter is assigned in that same method, so it is non-null whenever presenter is.
     */
    public void refresh(String condition) {
        if (presenter != null) {
            adapter.clear();
            presenter.load(condition);
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike refresh(String), this has no null check, so it needs onViewCreated to have run.
     */
    public void refresh() {
        adapter.clear();
        presenter.load("BUYTIME");
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    public static MyCourseChildFragment instance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyCourseChildFragment fragment = new MyCourseChildFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

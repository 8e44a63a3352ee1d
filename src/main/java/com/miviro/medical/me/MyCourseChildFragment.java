/*
 * Shows one list of the user's courses for the course type passed in the arguments, loaded page by
 * page through MyCoursePresenter. onViewCreated wires the pull-to-refresh layout and a
 * LoadMoreAdapter, then starts a refresh. Each refresh clears the adapter and asks the presenter
 * for data with a sort key, and the presenter answers through onLoadResult. Scrolling to the end
 * calls loadMore, which hands paging back to the presenter. MyCourseFragment creates one instance
 * per tab through instance and calls the refresh methods when the filter changes or an activity
 * result arrives.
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
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.me.mutitype.MyCourseViewBinder;
import com.miviro.medical.me.presenter.MyCoursePresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class MyCourseChildFragment extends BaseFragment
        implements ILoadMoreView, LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;
    LoadMoreAdapter adapter;
    MyCoursePresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must come from instance, which stores the type under this key; the type is
        // fixed for the fragment's life.
        String type = getArguments().getString("type");
        presenter = new MyCoursePresenter(this, type);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Pull-to-refresh always reloads with the "BUYTIME" key, the same key as the default
        // filter in MyCourseFragment's popup. A manual refresh therefore returns to that order
        // whatever filter was last picked.
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            presenter.load("BUYTIME");
        });
        mClassicsHeader.setEnableLastTime(false);
        adapter = new LoadMoreAdapter();
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Course.class, new MyCourseViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);
        // autoRefresh fires the listener above, so it has to run after the adapter is created and
        // attached, since the listener calls adapter.clear.
        refreshLayout.autoRefresh();
    }

    /**
     * Takes a filter type such as "LEARNTIME". The presenter check skips the call until
     * onViewCreated has run, because presenter is only set there.
     */
    public void refresh(String condition) {
        if (presenter != null) {
            adapter.clear();
            presenter.load(condition);
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess,
                             String msg,
                             boolean isEnd,
                             Items data) {
        // Ends both the pull-to-refresh header and the adapter's load-more state before the
        // outcome is checked, so neither indicator keeps running after a failure. isEnd tells the
        // adapter whether more pages remain.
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
     * Reloads with the default "BUYTIME" order; MyCourseFragment calls this after an activity
     * result.
     */
    public void refresh() {
        adapter.clear();
        presenter.load("BUYTIME");
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * Stores the type under the "type" key that onViewCreated reads; for example,
     * instance("MYCOURSENOSTART") builds the not-started tab.
     */
    public static MyCourseChildFragment instance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyCourseChildFragment fragment = new MyCourseChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

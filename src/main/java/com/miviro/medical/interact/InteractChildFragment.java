/*
 * Shows a paged list of topics for the label passed in "data", and newInstance builds a fragment
 * with that argument. Pull-to-refresh and the automatic refresh at startup both run refresh, which
 * clears the adapter and asks the presenter to load for the label. Reaching the end of the list
 * calls loadMore. onLoadResult adds a banner once, framed by blanks, then appends the topics with
 * the end flag, and scrolls to the top after a refresh.
 */
package com.miviro.medical.interact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.BlankViewBinder;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.interact.multitype.BannerViewBinder;
import com.miviro.medical.interact.multitype.TopicItemViewBinder;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.interact.presenter.InteractChildPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class InteractChildFragment extends BaseFragment implements InteractChildPresenter.View, LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Label label;
    LoadMoreAdapter adapter;
    InteractChildPresenter presenter;
    ClassicsHeader mClassicsHeader;
    /**
     * Set by refresh and cleared only after a result leaves the list non-empty.
     */
    boolean isRefresh;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        label = getArguments().getParcelable("data");
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        mClassicsHeader.setEnableLastTime(false);

        presenter = new InteractChildPresenter(this);
        adapter = new LoadMoreAdapter();
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(BannerModule.class, new BannerViewBinder());
        adapter.register(Topic.class, new TopicItemViewBinder(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);
        refreshLayout.autoRefresh();

    }

    public void refresh() {
        // Before onViewCreated the presenter is null, so a refresh called from outside at that
        // point is ignored.
        if (presenter != null) {
            isRefresh = true;
            adapter.clear();
            presenter.load(label);
        }
    }

    public static InteractChildFragment newInstance(Label label) {
        InteractChildFragment fragment = new InteractChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void loadMore() {
        // The presenter keeps track of the paging for the label that was loaded last.
        presenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadResult(boolean isSuccess, BannerModule bannerModule, Items data, String msg, boolean isEnd) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // The banner is added only when it is non-empty and not already in the list, so later
            // pages never add it again.
            if (bannerModule != null && !bannerModule.isEmpty()) {
                if (!adapter.hasBanner()) {
                    adapter.add(new Blank());
                    adapter.add(bannerModule);
                    adapter.add(new Blank());
                }
            }
            adapter.addAll(data, isEnd);
        }else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
        // If a refresh leaves the list empty, isRefresh stays true, and the next non-empty result
        // scrolls to the top instead.
        if (isRefresh && adapter.items != null && !adapter.items.isEmpty()) {
            recyclerView.smoothScrollToPosition(0);
            isRefresh = false;
        }
    }

}

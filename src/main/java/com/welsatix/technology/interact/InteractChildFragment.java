/*
 * Shows a refreshable, paged feed of topics for the label passed as "data", with an optional
 * banner at the top. A pull to refresh clears the adapter and calls presenter.load(label).
 * Reaching the end of the list calls loadMore, which is ignored while a refresh is pending. Each
 * result inserts the banner once, between two blank spacers, then appends the topic items with the
 * presenter's end flag. The isRefresh flag ties these paths together, and newInstance is how the
 * fragment gets its label argument.
 */
package com.welsatix.technology.interact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.BlankViewBinder;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.base.multitype.mode.Blank;
import com.welsatix.technology.interact.multitype.BannerViewBinder;
import com.welsatix.technology.interact.multitype.TopicItemViewBinder;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.interact.presenter.InteractChildPresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class InteractChildFragment extends BaseFragment implements InteractChildPresenter.View,LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    ClassicsHeader mClassicsHeader;
    LoadMoreAdapter adapter;

    InteractChildPresenter presenter;

    Label label;



    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        label = getArguments().getParcelable("data");

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(v-> refresh());

        mClassicsHeader.setEnableLastTime(false);


        presenter = new InteractChildPresenter(this);

        adapter = new LoadMoreAdapter();
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(BannerModule.class,new BannerViewBinder());
        adapter.register(Topic.class, new TopicItemViewBinder(false));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);

        adapter.setLoadMore(this::loadMore);

        refreshLayout.autoRefresh();
    }

    /**
     * Set by refresh and cleared only once a refresh result leaves the adapter non-empty. Until
     * then loadMore is ignored, so a page request cannot mix with the reload.
     */
    boolean isRefresh;

    public void refresh(){
        // The presenter exists only after onViewCreated, so calls to refresh before then are
        // ignored.
        if (presenter != null) {
            isRefresh = true;
            adapter.clear();
            presenter.load(label);
        }
    }


    /**
     * Puts the label under the "data" key that onViewCreated reads back.
     */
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
        if (!isRefresh) {
            presenter.loadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadResult(boolean isSuccess, BannerModule banner, Items data, String msg, boolean isEnd) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();

        if (isSuccess) {
            // hasBanner keeps a later page from adding a second banner. The banner and its two
            // blank spacers are added before the page's items, so they appear above the topics of
            // the first page that carries a non-empty banner.
            if (banner != null && !banner.isEmpty() &&  !adapter.hasBanner()){
                adapter.add(new Blank());
                adapter.add(banner);
                adapter.add(new Blank());
            }
            adapter.addAll(data, isEnd);
        }else {
            ToastUtils.showShort(msg);
        }

        adapter.notifyDataSetChanged();

        // After a refresh that produced items, the list scrolls back to the top and the flag is
        // cleared, which lets loadMore work again. A refresh that returns nothing keeps the flag
        // set.
        if (isRefresh) {
            if (adapter.items != null && !adapter.items.isEmpty()) {
                recyclerView.smoothScrollToPosition(0);
                isRefresh = false;
            }
        }
    }
}

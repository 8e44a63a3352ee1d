/*
 * Abstract search screen with pull-to-refresh and paging. An editor action on the search field
 * clears the list and calls loadData with the typed text. Pull-to-refresh clears the list and
 * calls loadData with key. Reaching the end calls loadMore, which forwards key to loadMoreData.
 * Every result returns through onLoadResult, which stops both indicators and appends the page.
 */
package com.miviro.medical.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

/**
 * 搜索
 */
@Route(path = "/pub/common/choose")
public abstract class CommonSearchFragment extends ToolbarFragment implements ILoadMoreView, LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchEt)
    protected EditText editText;
    protected LoadMoreAdapter adapter;

    /**
     * Query used by the refresh and load-more paths. The editor path passes its text straight to
     * loadData instead, so subclasses decide what this field holds.
     */
    protected String key;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_search;
    }

    ClassicsHeader mClassicsHeader;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the layout's refresh header to be a ClassicsHeader, otherwise it
        // throws ClassCastException.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            loadData(key);
        });
        mClassicsHeader.setEnableLastTime(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.setLoadMore(this);
        // The adapter must exist before registerItem so subclasses can register binders on it, and
        // those binders are in place before attachRecycler.
        registerItem();
        adapter.attachRecycler(recyclerView);
        // Editor actions are debounced by 200 ms, so several presses in quick succession start
        // only one search.
        RxTextView.editorActions(editText)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((e) -> {
                    // Actions fired with an empty field are dropped, so the list is not cleared
                    // for an empty query.
                    if (TextUtils.isEmpty(editText.getText())) {
                        return;
                    }
                    adapter.clear();
                    loadData(editText.getText().toString());
                });
        // The first load runs with an empty key, unlike the editor path, which never searches with
        // empty text.
        loadData("");
    }

    @Override
    public void loadMore() {
        loadMoreData(key);
    }

    /**
     * Does nothing by default; subclasses that page override it.
     */
    public void loadMoreData(String key) {

    }

    protected void registerItem() {

    }

    public abstract void loadData(String key);


    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Both indicators are stopped before branching, so a failed request also ends the refresh
        // and the load-more state.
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

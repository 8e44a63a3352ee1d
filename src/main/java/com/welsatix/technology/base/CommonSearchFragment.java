/*
 * Drives a paged search screen. A search-key action in the text field stores the term in key,
 * clears the adapter and calls loadData. Pull-to-refresh clears the adapter and reloads with the
 * same key, and LoadMoreAdapter's end-of-list callback forwards key to loadMoreData. Subclasses
 * fetch the data and report through onLoadResult, which stops the refresh and load-more indicators
 * and appends the page. An empty-term first page is requested as soon as the view is created.
 */
package com.welsatix.technology.base;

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
import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

@Route(path = "/pub/common/choose")
public abstract class CommonSearchFragment extends ToolbarFragment implements ILoadMoreView,
        LoadMoreAdapter.OnLoadMoreListener {

    /**
     * Created in onViewCreated, so anything that touches it must run after the view exists.
     */
    protected LoadMoreAdapter adapter;
    /**
     * Set to the submitted search term; refresh and loadMore both pass whatever value it holds.
     */
    protected String key;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    protected EditText editText;
    /**
     * Taken from the refresh layout rather than bound, so the layout's header must be a
     * ClassicsHeader or the cast fails.
     */
    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The listener only runs on a refresh gesture, after onViewCreated has assigned adapter a
        // few lines below. Until a search is submitted, key is still null, so a refresh then calls
        // loadData(null), while the first load passed "".
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            loadData(key);
        });
        mClassicsHeader.setEnableLastTime(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        // Wires the adapter's end-of-list trigger to loadMore, which passes the current key to
        // loadMoreData.
        adapter.setLoadMore(this::loadMore);
        // Runs before attachRecycler so subclass binders are registered before rows are bound.
        registerItem();
        adapter.attachRecycler(recyclerView);
        // Debounce keeps only the last key action within 200 ms. For example, two presses 100 ms
        // apart trigger a single search. Because debounce emits on a background scheduler,
        // observeOn moves the handler to the main thread before it reads the field and touches the
        // adapter.
        RxTextView.editorActions(editText).debounce(200, TimeUnit.MILLISECONDS).// default Scheduler is Computation
                observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            // An empty field is ignored, so key keeps the previous term and the list is not
            // cleared.
            if (TextUtils.isEmpty(editText.getText())) //TODO 提示
                return;
            adapter.clear();
            // Stored before loading so that later refresh and loadMore calls reuse the same term.
            key = editText.getText().toString();
            loadData(key);
        });
        loadData("");
    }

    /**
     * Called by LoadMoreAdapter when the end of the list is reached; it always uses the last
     * submitted key.
     */
    @Override
    public void loadMore() {
        loadMoreData(key);
    }

    /**
     * Empty by default; subclasses register their row binders on adapter here.
     */
    protected void registerItem() {
    }

    /**
     * 加载更多方法，通常需要重写
     *
     * @param key
     */
    public void loadMoreData(String key) {}

    /**
     * 加载第一页数据
     *
     * @param key
     */
    public abstract void loadData(String key);

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Both indicators stop on every result, success or failure, so neither spinner is left
        // running.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // Pages are appended, not replaced; earlier results are cleared by the search and
            // refresh handlers before they call loadData.
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

}

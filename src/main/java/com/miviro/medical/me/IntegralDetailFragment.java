/*
 * Lists point records between an optional start date and end date, and pages through a load-more
 * adapter. The first load runs with both bounds at -1. Picking either date stores it, clears the
 * list and reloads with both current bounds, so the two pickers together form one filter. Results
 * arrive in onLoadResult, which ends the loading states and then appends the items or shows the
 * message.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.me.mutitype.IntegralDetailViewBinder;
import com.miviro.medical.me.mutitype.mode.Integral;
import com.miviro.medical.me.presenter.IntegralDetailPresenter;
import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.widget.DateChooseBottomDialog;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/user/integral_detail")
public class IntegralDetailFragment extends ToolbarFragment implements ILoadMoreView, LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    LoadMoreAdapter adapter;
    IntegralDetailPresenter presenter;

    ClassicsHeader mClassicsHeader;

    @BindView(R.id.startDateTv)
    TextView startDateTv;
    DateChooseBottomDialog startDialog;
    DateChooseBottomDialog endDialog;

    @BindView(R.id.endDateTv)
    TextView endDateTv;

    /**
     * -1 means the bound has not been picked yet; it is passed to the presenter unchanged, so
     * picking only a start date gives load(start, -1).
     */
    long startTime = -1;
    long endTime = -1;

    @Override
    public int layoutRes() {
        return R.layout.frag_integral_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.integral_detail);

        // Refresh is switched off here and the layout's load-more further down, so paging depends
        // on the adapter attached to the list and on loadMore.
        refreshLayout.setEnableRefresh(false);

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();


        adapter = new LoadMoreAdapter();
        adapter.register(Integral.class, new IntegralDetailViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.attachRecycler(recyclerView);

        presenter = new IntegralDetailPresenter(this);

        // Hides the header's last-refresh time line.
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setEnableLoadMore(false);


        adapter.notifyDataSetChanged();

        presenter.load(startTime, endTime);

    }

    @OnClick(R.id.startDateTv)
    void onStartDateClick() {
        initStartDialog();
    }

    @OnClick(R.id.endDateTv)
    void onEndDateClick() {
        initEndDialog();
    }

    /**
     * The dialog is built on the first tap and reused afterwards; its callback keeps writing
     * startTime and reloading.
     */
    private void initStartDialog() {
        if (startDialog == null) {
            startDialog = new DateChooseBottomDialog(getActivity(), millis -> {
                startTime = millis;
                startDateTv.setText(TimeUtils.millis2String(millis,"yyyy-MM-dd"));
                // Clearing first removes the old range's rows, so the reload does not append to
                // them.
                adapter.clear();
                presenter.load(startTime, endTime);
            });
        }

        startDialog.show();
    }

    /**
     * Works like the start picker, but for endTime; the reload still passes the current startTime.
     */
    private void initEndDialog() {
        if (endDialog == null) {
            endDialog = new DateChooseBottomDialog(getActivity(), millis -> {
                endTime = millis;
                endDateTv.setText(TimeUtils.millis2String(millis,"yyyy-MM-dd"));
                adapter.clear();
                presenter.load(startTime, endTime);
            });
        }

        endDialog.show();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isLoadMore, Items items) {
        // Both loading indicators are ended on success and on failure, so neither keeps spinning.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // New rows are appended to what the adapter already holds; a date change has cleared
            // it beforehand.
            adapter.addAll(items, true);
        } else {
            ToastUtils.showShort(msg);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * This is the load-more callback; it passes no arguments, so the presenter decides the next
     * page.
     */
    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}

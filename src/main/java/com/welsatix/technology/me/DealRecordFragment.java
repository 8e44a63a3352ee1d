/*
 * Shows a paged list of transaction records, filtered by an optional start date and end date. The
 * load-more adapter is attached to the recycler, and its load-more hook calls the presenter; pages
 * come back through onListLoadResult and are appended. Picking either date stores it, clears the
 * list and refreshes with both bounds, so each refresh uses the current pair.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.DealRecordViewBinder;
import com.welsatix.technology.me.mutitype.mode.RecordInfo;
import com.welsatix.technology.me.presenter.DealRecordPresenter;
import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.widget.DateChooseBottomDialog;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

import me.drakeet.multitype.Items;

/**
 * 交易记录
 */
@Route(path = "/user/deal/record")
public class DealRecordFragment extends ToolbarFragment implements DealRecordPresenter.View, LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.startDateTv)
    TextView startDateTv;
    @BindView(R.id.endDateTv)
    TextView endDateTv;

    /**
     * Both stay -1 until a date is picked, and the first refresh passes -1 for each. Picked values
     * are the milliseconds the date dialog returns.
     */
    long startTime = -1, endTime = -1;
    /**
     * Each dialog is built on its first click and then reused. Its callback reads the fields at
     * pick time, so it always sees the latest value of the other bound.
     */
    DateChooseBottomDialog startDialog, endDialog;
    LoadMoreAdapter loadMoreAdapter;
    DealRecordPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_deal_record;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_deal_record);
        loadMoreAdapter = new LoadMoreAdapter();
        loadMoreAdapter.register(RecordInfo.class, new DealRecordViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMoreAdapter.attachRecycler(recyclerView);
        loadMoreAdapter.setLoadMore(this::loadMore);
        loadMoreAdapter.notifyDataSetChanged();
        presenter = new DealRecordPresenter(this);
        presenter.refresh(startTime, endTime);
    }

    @OnClick(R.id.startDateTv)
    void onStartDateClick() {
        initStartDialog();
    }

    @OnClick(R.id.endDateTv)
    void onEndDateClick() {
        initEndDialog();
    }

    private void initStartDialog() {
        if (startDialog == null) {
            startDialog = new DateChooseBottomDialog(getActivity(), milliseconds -> {
                startTime = milliseconds;
                startDateTv.setText(TimeUtils.millis2String(milliseconds, "yyyy-MM-dd"));
                // The list is cleared before the refresh so records from the old range do not mix
                // with the first page of the new one.
                loadMoreAdapter.clear();
                presenter.refresh(startTime, endTime);
            });
        }
        startDialog.show();
    }

    private void initEndDialog() {
        if (endDialog == null) {
            endDialog = new DateChooseBottomDialog(getActivity(), milliseconds -> {
                endTime = milliseconds;
                endDateTv.setText(TimeUtils.millis2String(milliseconds, "yyyy-MM-dd"));
                loadMoreAdapter.clear();
                presenter.refresh(startTime, endTime);
            });
        }
        endDialog.show();
    }

    @Override
    public void onListLoadResult(boolean isSuccess, String msg, boolean isEnd, Items items) {
        // Runs before the success check, so the adapter's loading state also ends when a load
        // fails.
        loadMoreAdapter.loadComplete();
        if (isSuccess) {
            // isEnd is passed along so the adapter can tell when the last page has arrived.
            loadMoreAdapter.addAll(items, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}

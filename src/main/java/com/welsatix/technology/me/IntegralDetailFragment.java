/*
 * Paged list of points records that can be narrowed by a start and an end date. A LoadMoreAdapter
 * is attached to the RecyclerView, and this fragment's loadMore forwards to the presenter. Results
 * of the first load and of later pages all arrive in onLoadResult and are appended. Picking either
 * date clears the list and reloads with both current bounds. Pull-to-refresh and the layout's own
 * load-more are turned off.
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
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.me.mutitype.IntegralDetailViewBinder;
import com.welsatix.technology.me.mutitype.mode.Integral;
import com.welsatix.technology.me.presenter.IntegralDetailPresenter;
import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.widget.DateChooseBottomDialog;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/user/integral_detail")
public class IntegralDetailFragment extends ToolbarFragment implements ILoadMoreView, LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;
    LoadMoreAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.startDateTv)
    TextView startDateTv;

    @BindView(R.id.endDateTv)
    TextView endDateTv;

    DateChooseBottomDialog startDialog, endDialog;

    IntegralDetailPresenter presenter;

    /**
     * -1 means no bound chosen yet; the first load passes -1 for both, and a date pick replaces
     * only its own bound.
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
        refreshLayout.setEnableRefresh(false);
        // The header is fetched only to switch off its last-updated time below; refresh itself
        // stays disabled.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();

        adapter = new LoadMoreAdapter();
        adapter.register(Integral.class, new IntegralDetailViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.attachRecycler(recyclerView);

        presenter = new IntegralDetailPresenter(this);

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


    private void initStartDialog() {
        // The dialog is built once and reused. Its callback reads startTime and endTime at call
        // time, so a later pick still uses the other bound's current value.
        if (startDialog == null) {
            startDialog = new DateChooseBottomDialog(getActivity(), (milliseconds -> {
                startTime = milliseconds;
                startDateTv.setText(TimeUtils.millis2String(milliseconds, "yyyy-MM-dd"));
                // Clearing first matters because onLoadResult appends. Without it, rows from the
                // old range would stay above the reloaded ones.
                adapter.clear();
                presenter.load(startTime, endTime);
            }));
        }
        startDialog.show();
    }

    private void initEndDialog() {
        if (endDialog == null) {
            endDialog = new DateChooseBottomDialog(getActivity(), milliseconds -> {
                endTime = milliseconds;
                endDateTv.setText(TimeUtils.millis2String(milliseconds, "yyyy-MM-dd"));
                adapter.clear();
                presenter.load(startTime, endTime);
            });
        }
        endDialog.show();
    }


    @Override
    public void onLoadResult(boolean isSuccess, String message, boolean isEnd, Items data) {
        // Both states are ended before the outcome is checked, so a failed page ends the refresh
        // and load-more states just as a successful one does.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // Both first-page and next-page results land here and are added to the existing rows
            // rather than replacing them.
            adapter.addAll(data, true);
        } else {
            ToastUtils.showShort(message);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        // Passes no dates, so which records come next depends on what the presenter kept from its
        // last load call.
        presenter.loadMore();
    }
}

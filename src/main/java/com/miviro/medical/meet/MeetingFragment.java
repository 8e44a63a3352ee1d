/*
 * Shows the meeting tab: a short list of the user's ordered, then live, meetings above a paged
 * list of all meetings, refreshed together by pull-to-refresh. onViewCreated wires the presenter
 * and both adapters and starts a refresh. The refresh listener clears the paged list and asks the
 * presenter for page one and for the user's meetings. Results come back through onLoadResult and
 * onMyMeetInfoResult, and loadMore asks for the next page. A tapped meeting opens at once when it
 * is bought or free; otherwise the user confirms spending its points, and onBuyLiveResult marks it
 * bought and opens it.
 */
package com.miviro.medical.meet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.meet.multitype.MeetingInfoViewBinder;
import com.miviro.medical.meet.multitype.MyOrderMeetViewBinder;
import com.miviro.medical.meet.multitype.interf.MeetType;
import com.miviro.medical.meet.multitype.model.MeetingInfo;
import com.miviro.medical.meet.presenter.MeetingPresenter;
import com.miviro.medical.widget.OnItemClickListener;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The meeting tab: my ordered and my live meetings on top, then every meeting, paged. A live
 * meeting that costs points is bought before it opens.
 */
@Route(path = "/meet/main")
public class MeetingFragment extends BaseFragment implements MeetingPresenter.View, LoadMoreAdapter.OnLoadMoreListener, OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myMeetRv)
    RecyclerView myMeetRv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The paged list's adapter; MeetingInfo is its only registered type, which is why item() can
     * cast whatever sits at a tapped position.
     */
    private LoadMoreAdapter adapter;
    /**
     * Shows the user's own meetings; its items are replaced whole on each result.
     */
    private MultiTypeAdapter myMeetAdapter;
    private MeetingPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_meeting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its view and asks for all conferences.
        presenter = new MeetingPresenter(this, MeetType.CONFERENCEALL);
        adapter = new LoadMoreAdapter();
        // The binder reports taps to item(position) on this fragment.
        adapter.register(MeetingInfo.class, new MeetingInfoViewBinder((OnItemClickListener) this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.attachRecycler(recyclerView);
        // The adapter calls back loadMore() when it wants the next page.
        adapter.setLoadMore(this);

        myMeetAdapter = new MultiTypeAdapter();
        myMeetAdapter.register(MeetingInfo.class, new MyOrderMeetViewBinder());
        myMeetRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myMeetRv.setAdapter(myMeetAdapter);

        // Clearing first keeps page one from being appended after stale rows; both requests run on
        // every refresh.
        refreshLayout.setOnRefreshListener(rl -> {
            adapter.clear();
            presenter.load();
            presenter.loadMyMeetingInfo();
        });
        // Runs the listener above, so the first load starts here and no separate load call is
        // needed.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.applyTv)
    void onApplyClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/meet/live/apply").build()).navigation(getActivity());
    }

    @Override
    public void onLoadResult(boolean result, String errMsg, boolean stopLoadMore, Items items) {
        // Both loading indicators stop whether the request worked or not.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (result) {
            // stopLoadMore tells the adapter that no further page exists.
            adapter.addAll(items, stopLoadMore);
        } else {
            ToastUtils.showShort(errMsg);
        }
        // Redraws even on failure, so a failed refresh shows the cleared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMyMeetInfoResult(List<MeetingInfo> myOrderMeets, List<MeetingInfo> myLiveMeets) {
        // Ordered meetings come first, then live ones; for example, 2 ordered and 1 live give
        // three rows in that order.
        Items items = new Items(myOrderMeets);
        items.addAll(myLiveMeets);
        myMeetAdapter.setItems(items);
        myMeetAdapter.notifyDataSetChanged();
        // With both lists empty the section is hidden instead of leaving a blank gap.
        myMeetRv.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * A started meeting was tapped.
     */
    @Override
    public void item(int position) {
        // Negative positions are ignored.
        if (position < 0) return;
        MeetingInfo info = (MeetingInfo) adapter.getItems().get(position);
        // Free or bought opens directly: integrals 0 opens at once, while an unbought meeting with
        // integrals 20 first asks to spend 20 points.
        if (info.isBuy() || info.integrals <= 0) {
            openLive(info.id);
            return;
        }
        // Confirming sends the id and price to the presenter; the answer comes to onBuyLiveResult.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.meet_buy_confirm, info.integrals))
                .setPositiveButton(R.string.sure, (dialog, which) -> presenter.buyLive(info.id, info.integrals))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onBuyLiveResult(boolean isSuccess, String msg, String id) {
        if (isSuccess) {
            // Every row with the bought id is marked, so a later tap skips the dialog; the rows
            // are not redrawn.
            for (Object item : adapter.getItems()) {
                if (item instanceof MeetingInfo && id.equals(((MeetingInfo) item).id)) ((MeetingInfo) item).isBuy = 1;
            }
            openLive(id);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Opens the live screen with the meeting id under the key data.
     */
    private void openLive(String id) {
        ARouter.getInstance().build(RouteUtils.createFragment("/meet/on_live").build())
                .withString("data", id).navigation(getActivity());
    }
}

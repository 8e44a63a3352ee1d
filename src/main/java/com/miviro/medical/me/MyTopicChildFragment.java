/*
 * Shows one list of the user's topics for a type taken from its arguments, such as published
 * posts, drafts or commented topics, loaded in pages through MyTopicPresenter. onViewCreated wires
 * pull-to-refresh and a LoadMoreAdapter with MyTopicViewBinder, then starts a refresh that clears
 * the list and calls presenter.load. The row binder calls onManager, which opens a bottom sheet of
 * actions. Confirmed actions go to the presenter, which reports back through onOperateResult,
 * while list loads come back through onListLoadResult. MyTopicFragment creates the instances and
 * triggers refresh and onActivityResult from outside.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.MyTopicViewBinder;
import com.miviro.medical.interact.multitype.model.Actions;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.me.presenter.MyTopicPresenter;
import com.miviro.medical.widget.CommonBottomSheet;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class MyTopicChildFragment extends BaseFragment
        implements MyTopicViewBinder.ManagerTopicListener,
        MyTopicPresenter.View, LoadMoreAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    protected LoadMoreAdapter adapter;
    MyTopicPresenter presenter;
    CommonBottomSheet bottomSheet;
    /**
     * Fixed once it is read from the arguments. It decides both the presenter's query and which
     * actions the bottom sheet offers.
     */
    String type;
    List<Actions> items;
    /**
     * Holds the topic whose sheet was opened last. The sheet and dialog callbacks read it when
     * they run, so they act on the most recently managed topic.
     */
    Topic temp;

    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list_no_title;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type");
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            presenter.load();
        });
        mClassicsHeader.setEnableLastTime(false);
        // Defaults to true when absent. instance(type) also passes true, while the "MYCOMMENT" tab
        // passes false; the value goes to the row binder.
        boolean showOperate = getArguments().getBoolean("show_operate", true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(Topic.class, new MyTopicViewBinder(this, showOperate, type));
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);
        // The presenter is created after the refresh listener is registered but before
        // autoRefresh, which fires that listener and needs presenter to be set.
        presenter = new MyTopicPresenter(this, type);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onManager(Topic topic) {
        temp = topic;
        // The action list and sheet are built only once. Because type never changes, the cached
        // list fits every later topic.
        if (bottomSheet == null) {
            items = new ArrayList<>();
            // Drafts get preview, publish and anonymous publish, and every type gets delete and
            // cancel. A draft's sheet therefore has five rows and other types have two.
            if ("MYDRAFTBOX".equals(type)) {
                items.add(new Actions("预览", "PREVIEW"));
                items.add(new Actions("发布", "PUBLISH"));
                items.add(new Actions("匿名发布", "ANONYMOUSPUB"));
            }
            items.add(new Actions("删除", "DELETE"));
            items.add(new Actions("取消", "CANCEL"));
            bottomSheet = new CommonBottomSheet(getActivity());
        }
        // setData runs on each opening with a fresh listener, and that listener reads temp, which
        // was set above.
        bottomSheet.show();
        bottomSheet.setData(items, p -> {
            bottomSheet.dismiss();
            Actions actions = items.get(p);
            // "CANCEL" has no case, so choosing it only closes the sheet, which happens first for
            // every choice.
            switch (actions.type) {
                case "ANONYMOUSPUB"://匿名发布
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确认发布？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                // The anonymous choice stores "ANONYMOUSPUB" as the status, while
                                // a plain publish stores "PUBLISHED". updateTopic sends the
                                // changed topic, and the result arrives in onOperateResult.
                                temp.topicStatus = "ANONYMOUSPUB";
                                presenter.updateTopic(temp);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .create().show();
                    break;
                case "PUBLISH"://发布
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确认发布？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                temp.topicStatus = "PUBLISHED";
                                presenter.updateTopic(temp);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .create().show();
                    break;
                case "DELETE"://删除
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确认删除？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                presenter.deleteTopic(temp);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .create().show();
                    break;
                case "PREVIEW"://预览
                    // Opens the topic detail screen in preview mode with the topic id; the topic's
                    // status is not changed.
                    ARouter.getInstance()
                            .build(RouteUtils.createFragment("/interact/topic/detail").build())
                            .withString("data", temp.id)
                            .withBoolean("preview", true)
                            .navigation(getActivity());
                    break;
            }
        });
    }

    /**
     * Goes through autoRefresh so that the listener clears and reloads the list. The null check
     * makes calls before the views are bound do nothing.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public static MyTopicChildFragment instance(String type) {
        // Shows the operate control by default.
        return instance(type, true);
    }

    public static MyTopicChildFragment instance(String type, boolean operate) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("show_operate", operate);
        MyTopicChildFragment fragment = new MyTopicChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onListLoadResult(boolean isSuccess,
                                 String msg,
                                 boolean isEnd,
                                 Items data) {
        // Stops both the header and the load-more footer before checking success, so neither stays
        // active after a failed load.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * On success the topic leaves this list, whether it was published from drafts or deleted.
     */
    @Override
    public void onOperateResult(boolean isSuccess, String msg, Topic topic) {
        if (isSuccess) {
            // The index is taken before removal, because the topic's position can't be found
            // afterwards; notifyItemRemoved then updates just that row.
            int position = adapter.getItems().indexOf(topic);
            adapter.getItems().remove(topic);
            adapter.notifyItemRemoved(position);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads. The adapter check skips fragments whose view was never
        // set up, where adapter and presenter are still null.
        if (resultCode == Activity.RESULT_OK) {
            if (adapter != null) {
                adapter.clear();
                presenter.load();
            }
        }
    }
}

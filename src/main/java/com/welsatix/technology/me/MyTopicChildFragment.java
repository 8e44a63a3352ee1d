/*
 * Lists topics of one kind, set by the "type" argument, with pull-to-refresh, paging and a bottom
 * sheet of actions for each topic. A topic's manage control calls onManager, which stores the
 * topic in temp and builds the action list. Preview, publish and anonymous publish appear only for
 * "MYDRAFTBOX", while delete and cancel appear for every type. Confirmed publishes set topicStatus
 * and call presenter.updateTopic, and delete calls presenter.deleteTopic. A success in
 * onOperateResult removes that topic from the list, and an OK result from another activity clears
 * and reloads it.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.interact.multitype.MyTopicViewBinder;
import com.welsatix.technology.interact.multitype.model.Actions;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.me.presenter.MyTopicPresenter;
import com.welsatix.technology.widget.CommonBottomSheet;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class MyTopicChildFragment extends BaseFragment implements MyTopicViewBinder.ManagerTopicListener,
        MyTopicPresenter.View, LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    protected LoadMoreAdapter adapter;
    MyTopicPresenter presenter;
    ClassicsHeader mClassicsHeader;
    CommonBottomSheet bottomSheet;
    List<Actions> items;
    /**
     * The sheet and dialog callbacks read this field rather than a captured value, so they act on
     * the topic passed to onManager most recently.
     */
    Topic temp;
    String type;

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
        // Defaults to true when the argument is absent, and is passed to the binder together with
        // type.
        boolean showOperate = getArguments().getBoolean("show_operate", true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(Topic.class, new MyTopicViewBinder(this::onManager, showOperate, type));
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this::loadMore);
        // presenter is set before autoRefresh fires the listener above, which calls
        // presenter.load().
        presenter = new MyTopicPresenter(this, type);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onManager(Topic model) {
        temp = model;
        // The action list and sheet are built once. Because type does not change after
        // onViewCreated, the same list fits every later topic.
        if (bottomSheet == null) {
            items = new ArrayList<>();
            if ("MYDRAFTBOX".equals(type)) {
                items.add(new Actions("预览", "PREVIEW"));
                items.add(new Actions("发布", "PUBLISH"));
                items.add(new Actions("匿名发布", "ANONYMOUSPUB"));
            }
            items.add(new Actions("删除", "DELETE"));
            items.add(new Actions("取消", "CANCEL"));
            bottomSheet = new CommonBottomSheet(getActivity());
        }
        bottomSheet.show();
        // A new click callback is installed on each call, after the sheet is shown. Each choice
        // first closes the sheet.
        bottomSheet.setData(items, p -> {
            bottomSheet.dismiss();
            Actions actions = items.get(p);
            // "CANCEL" has no case, so choosing it only closes the sheet.
            switch (actions.type) {
                case "ANONYMOUSPUB":
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确认发布？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                // Anonymous publish writes "ANONYMOUSPUB" itself as the status,
                                // while normal publish writes "PUBLISHED". Either way, the status
                                // changes on the topic object in the list before the update is
                                // sent.
                                temp.topicStatus = "ANONYMOUSPUB";
                                presenter.updateTopic(temp);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> dialog.dismiss()))
                            .create().show();
                    break;
                case "PUBLISH":
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确认发布？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                temp.topicStatus = "PUBLISHED";
                                presenter.updateTopic(temp);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> dialog.dismiss()))
                            .create().show();
                    break;
                case "DELETE":
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确认删除？")
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                presenter.deleteTopic(temp);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancel, ((dialog, which) -> dialog.dismiss()))
                            .create().show();
                    break;
                case "PREVIEW":
                    // Preview opens the topic detail route with the topic id and the preview flag
                    // set to true, and leaves the topic unchanged.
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
     * If the view is not bound yet, the null check makes the call do nothing.
     */
    public void refresh() {
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    public static MyTopicChildFragment instance(String type) {
        // The operate controls are shown by default.
        return instance(type, true);
    }

    public static MyTopicChildFragment instance(String type, boolean showOperate) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("show_operate", showOperate);
        MyTopicChildFragment fragment = new MyTopicChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onListLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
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

    @Override
    public void onOperateResult(boolean isSuccess, String msg, Topic topic) {
        // Any successful operation, whether publish or delete, removes the topic from this list.
        // The position is read before removal so the right row is animated out.
        if (isSuccess) {
            int position = adapter.getItems().indexOf(topic);
            adapter.getItems().remove(topic);
            adapter.notifyItemRemoved(position);
        } else ToastUtils.showShort(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter null check covers a result that arrives before the view exists. presenter is
        // set in that same method, so it is non-null whenever adapter is.
        if (resultCode == Activity.RESULT_OK  && adapter != null) {
            adapter.clear();
            presenter.load();
        }
    }
}

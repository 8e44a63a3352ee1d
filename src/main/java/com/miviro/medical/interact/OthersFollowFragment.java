/*
 * Shows another user's follow list or fan list for the user id in the "data" argument, chosen by
 * comparing the "title" argument with the follow string. Pull-to-refresh clears the adapter and
 * asks OthersFollowListPresenter again, whose result fills the list in onLoadResult. Tapping a
 * row's follow control goes through ObjectOperatePresenter, and a successful follow or unfollow
 * reloads the whole list the same way.
 */
package com.miviro.medical.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.interact.multitype.FollowInfoViewBinder;
import com.miviro.medical.me.presenter.ObjectOperatePresenter;
import com.miviro.medical.me.presenter.OthersFollowListPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/interact/others_follow_info")
public class OthersFollowFragment extends ToolbarFragment implements ICommonView, ObjectOperatePresenter.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    protected LoadMoreAdapter adapter;
    ClassicsHeader mClassicsHeader;
    String title;
    String userId;
    OthersFollowListPresenter presenter;
    ObjectOperatePresenter objectOperatePresenter;
    /**
     * Row index of the last follow click; -1 until a row is tapped.
     */
    int position = -1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title = getArguments().getString("title");
        userId = getArguments().getString("data");
        toolbar.setCenterTitle(title);

        presenter = new OthersFollowListPresenter(this);
        objectOperatePresenter = new ObjectOperatePresenter(this);

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Clearing first means the reply from loadData replaces the list instead of appending to
        // it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.clear();
            loadData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(User.class, new FollowInfoViewBinder(pos -> {
            position = pos;
            if (adapter.getItems(pos) instanceof User) {
                User u = (User) adapter.getItems(pos);
                // Follow status "1" or "2" is treated as already following and sends an unfollow;
                // any other value, including null, sends a follow, both on the tapped user's id.
                if ("2".equals(u.getFollowStatus()) || "1".equals(u.getFollowStatus())) {
                    objectOperatePresenter.delObjectOperate(u.getId(), "USER", "FOLLOW");
                } else {
                    objectOperatePresenter.objectOperate(u.getId(), "USER", "FOLLOW");
                }
            }
        }));
        adapter.attachRecycler(recyclerView);
        mClassicsHeader.setEnableLastTime(false);
        // Only refresh is enabled; autoRefresh fires the refresh listener and so performs the
        // first load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        // Equal to the follow string loads followed users; any other title loads fans.
        if (title.equals(getString(R.string.follow))) {
            presenter.loadFollowList(userId);
        } else {
            presenter.loadFanList(userId);
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        // Both indicators are stopped whatever the outcome, so a failed request does not leave the
        // spinner running.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, true);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperateResult(boolean isSuccess, String data, String type) {
        if (isSuccess) {
            // A follow change reloads the list from the server rather than patching the one row,
            // so the statuses shown come from the new response.
            adapter.clear();
            loadData();
        } else {
            ToastUtils.showShort(data);
        }
    }
}

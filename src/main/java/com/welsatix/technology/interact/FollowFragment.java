/*
 * Shows either the users that userId follows or that user's fans, chosen by comparing the title
 * argument with the follow string, and lets each row toggle its follow state. A pull to refresh
 * clears the adapter and reloads, and onLoadResult appends the returned users. A row click stores
 * its position in a shared field, then sends an unfollow or follow request through
 * objectOperatePresenter. onOperateResult uses that same position to update the row. Load more is
 * turned off, so each refresh shows a single page.
 */
package com.welsatix.technology.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.interact.multitype.FollowInfoViewBinder;
import com.welsatix.technology.me.presenter.FollowListPresenter;
import com.welsatix.technology.me.presenter.ObjectOperatePresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/interact/follow_info")
public class FollowFragment extends ToolbarFragment implements ICommonView, ObjectOperatePresenter.View {

    protected LoadMoreAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;

    FollowListPresenter presenter;

    ObjectOperatePresenter objectOperatePresenter;

    String title;
    String userId;

    /**
     * Row of the most recent follow click. onOperateResult reads it to decide which user to
     * update, so it always points at the latest click, whichever request the result belongs to.
     */
    int position = -1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = getArguments().getString("title");
        userId = getArguments().getString("data");
        toolbar.setCenterTitle(title);

        presenter = new FollowListPresenter(this);
        objectOperatePresenter = new ObjectOperatePresenter( this);

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            loadData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(User.class, new FollowInfoViewBinder(p -> {
            position = p;
            if (adapter.getItems(p) instanceof User){
                User u = (User) adapter.getItems(p);
                // A status of "2" or "1" sends a delete of the FOLLOW operation; any other value,
                // including null, sends a new FOLLOW operation.
                if ("2".equals(u.getFollowStatus()) || "1".equals(u.getFollowStatus())) {
                    objectOperatePresenter.delObjectOperate(u.getId(), "USER", "FOLLOW");
                } else {
                    objectOperatePresenter.objectOperate(u.getId(), "USER", "FOLLOW");
                }
            }
        }));

        adapter.attachRecycler(recyclerView);

        mClassicsHeader.setEnableLastTime(false);
        // Load more is disabled, and autoRefresh fires the refresh listener above, which clears
        // the adapter and runs the first load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    private void loadData(){
        // The title argument must be present. Only an exact match with the follow string loads the
        // follow list; any other title loads the fan list.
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
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // Passes true as the end flag, the same parameter that InteractChildFragment fills
            // from isEnd, so each loaded page is treated as complete.
            adapter.addAll(data, true);
        }else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperateResult(boolean isSuccess, String msg, String type) {
        if (isSuccess){
            switch (type){
                case "FOLLOW":
                    if (adapter.getItems(position) instanceof User) {
                        User u = (User) adapter.getItems(position);
                        // Mirrors the click branch. A user whose status was "1" or "2" is set to
                        // "0". Any other user is set to "2" when this is the fans list and to "1"
                        // otherwise. Example: following back a fan with status "0" sets it to "2".
                        if ("2".equals(u.getFollowStatus()) || "1".equals(u.getFollowStatus())) {
                            u.setFollowStatus("0");
                        } else {
                            String follow = "1";
                            if (getString(R.string.fans).equals(title)) {
                                follow = "2";
                            }
                            u.setFollowStatus(follow);
                        }
                        adapter.notifyItemChanged(position);
                    }
                    break;
            }

        }else {
            ToastUtils.showShort(msg);
        }
    }
}

/*
 * Shows a list of users, either those followed by or those following the user whose id comes in
 * "data", each with a follow control. The "title" argument decides which list is loaded and is
 * also shown as the toolbar title. Pull-to-refresh clears the adapter and reloads, and the
 * automatic refresh at startup does the first load. Tapping a follow control stores the row
 * position and asks the operate presenter to follow or unfollow. onOperateResult then flips the
 * status of the user at that stored position and redraws that row.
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
import com.miviro.medical.me.presenter.FollowListPresenter;
import com.miviro.medical.me.presenter.ObjectOperatePresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/interact/follow_info")
public class FollowFragment extends ToolbarFragment implements ICommonView, ObjectOperatePresenter.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;
    protected LoadMoreAdapter adapter;
    FollowListPresenter presenter;
    ObjectOperatePresenter objectOperatePresenter;
    String title;
    String userId;
    /**
     * Holds -1 until the first tap. It is set by the tap and read again when the follow result
     * arrives.
     */
    int position = -1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = getArguments().getString("title");
        userId = getArguments().getString("data");
        toolbar.setCenterTitle(title);

        presenter = new FollowListPresenter(this);
        objectOperatePresenter = new ObjectOperatePresenter(this);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The adapter is cleared first, so the reloaded list replaces the old rows instead of
        // adding to them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.clear();
            loadData();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(User.class, new FollowInfoViewBinder(position -> {
            this.position = position;
            // The item is checked to be a User before it is cast; for any other item the tap does
            // nothing.
            if (adapter.getItems(position)instanceof User){
                User u=(User)adapter.getItems(position);
                // 0 未关注 1 已关注 2 互相关注
                if ("2".equals(u.getFollowStatus()) ||"1".equals(u.getFollowStatus())){
                    // Status "1" or "2" sends a delete of the FOLLOW operation; any other status
                    // sends a new FOLLOW.
                    objectOperatePresenter.delObjectOperate(u.getId(),"USER","FOLLOW");
                }else {
                    objectOperatePresenter.objectOperate(u.getId(),"USER","FOLLOW");
                }
            }

        }));
        adapter.attachRecycler(recyclerView);
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setEnableLoadMore(false);
        // This triggers the refresh listener, which does the first load.
        refreshLayout.autoRefresh();

    }
    private void loadData(){
        // Which list is loaded depends on comparing the title with the follow string; any other
        // title loads the fans list.
        if (title.equals(getString(R.string.follow))){
            presenter.loadFollowList(userId);
        }else {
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
        // true is passed as the end flag and load more is disabled, so the list is a single page.
        if (isSuccess) adapter.addAll(data, true);
        else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperateResult(boolean isSuccess, String msg, String operateType) {
        if (isSuccess){
            if ("FOLLOW".equals(operateType)) {
                if (adapter.getItems(position) instanceof User){
                    User u=(User)adapter.getItems(position);
                    if ("2".equals(u.getFollowStatus()) ||"1".equals(u.getFollowStatus())){
                        // After an unfollow, the status becomes "0".
                        u.setFollowStatus("0");
                    }else {
                        // After a follow on the fans list, the user is already following back, so
                        // the status becomes "2"; on any other list it becomes "1".
                        u.setFollowStatus(getString(R.string.fans).equals(title)?"2":"1");
                    }

                    adapter.notifyItemChanged(position);
                }

            }

        }else {
            ToastUtils.showShort(msg);
        }

    }
}

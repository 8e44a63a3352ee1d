/*
 * Shows the personal letter list in a pull-to-refresh RecyclerView whose rows are PersonalLetter
 * items drawn by PersonalLetterViewBinder. Each refresh clears the adapter and asks
 * PersonalLetterPresenter to load. onLoadResult then ends the refresh and either appends the
 * returned items or shows the message. Load-more is turned off, so new data arrives only through
 * refresh.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.PersonalLetterViewBinder;
import com.miviro.medical.me.mutitype.mode.PersonalLetter;
import com.miviro.medical.me.presenter.PersonalLetterPresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/user/personal_letter")
public class PersonalLetterFragment extends BaseFragment implements PersonalLetterPresenter.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    protected LoadMoreAdapter adapter;

    PersonalLetterPresenter presenter;

    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NIMClient.initSDK();

        presenter = new PersonalLetterPresenter(this);

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();

        // Clearing before load stops a refresh from duplicating rows, since results are appended.
        refreshLayout.setOnRefreshListener(v -> {
                adapter.clear();
                presenter.load();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new LoadMoreAdapter();

        adapter.register(PersonalLetter.class, new PersonalLetterViewBinder());

        adapter.attachRecycler(recyclerView);
        // Hides the last-refresh time line in the pull header.
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setEnableLoadMore(false);
        // Must come last: it fires the refresh listener, which needs the adapter and presenter set
        // up above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Both the refresh and the adapter's loading state are ended first, whatever the outcome.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, true);
        } else {
            ToastUtils.showShort(msg);
        }

        // Also runs on failure, so after a failed refresh the cleared list shows as empty.
        adapter.notifyDataSetChanged();
    }

}

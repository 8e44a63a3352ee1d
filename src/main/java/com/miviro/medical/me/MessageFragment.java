/*
 * Lists notification messages with pull-to-refresh and no paging. A refresh clears the list and
 * asks the presenter to load again; onLoadResult appends the result. A row's callback opens a
 * confirm dialog whose confirmation asks the presenter to delete that message, and the delete
 * callback removes it from the list. readAll, called by the hosting pager, asks the presenter to
 * mark all read, and its callback marks each loaded message read locally.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.MessageViewBinder;
import com.miviro.medical.me.mutitype.mode.Message;
import com.miviro.medical.me.presenter.MessagePresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/user/message")
public class MessageFragment extends ToolbarFragment implements MessagePresenter.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    protected LoadMoreAdapter adapter;

    ClassicsHeader mClassicsHeader;

    MessagePresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting pager supplies the title bar, so this screen's own toolbar is hidden.
        toolbar.setVisibility(View.GONE);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Both adapter and presenter are assigned further down; this is safe because the first
        // refresh is started only at the end.
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            presenter.load();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new LoadMoreAdapter();
        // The binder's callback receives the row's item, which is cast to Message before asking
        // for delete confirmation.
        adapter.register(Message.class, new MessageViewBinder(
                (position, body) -> showDeleteDialog((Message) body))
        );
        adapter.attachRecycler(recyclerView);

        presenter = new MessagePresenter(this);

        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setEnableLoadMore(false);
        // Starts the first load through the refresh listener, so it must run after adapter and
        // presenter exist.
        refreshLayout.autoRefresh();
    }

    public void readAll() {
        // Nothing is sent when the list is empty.
        if (adapter.getItems().size() <= 0) {
            return;
        }
        presenter.readAll();
    }

    private void showDeleteDialog(Message message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.text_delete_message_tip)
                .setPositiveButton(R.string.sure,
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            presenter.deleteMessage(message);
                        })
                .setNegativeButton(R.string.cancel,
                        (dialogInterface, i) -> dialogInterface.dismiss()
                )
                .create().show();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // The refresh indicator and loading state are ended on both success and failure.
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
    public void onReadAllResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            for (Object obj : adapter.getItems()) {
                if (obj instanceof Message) {
                    Message message = (Message) obj;
                    // Marks items read locally so the rows redraw as read without a reload.
                    message.readFlag = "1";
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onMessageDeleteResult(boolean isSuccess, String msg, Message message) {
        if (isSuccess) {
            // The index is taken before removal so the removed row can be animated; a message no
            // longer in the list is ignored.
            int position = adapter.items.indexOf(message);
            if (position >= 0) {
                adapter.remove(message);
                adapter.notifyItemRemoved(position);
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

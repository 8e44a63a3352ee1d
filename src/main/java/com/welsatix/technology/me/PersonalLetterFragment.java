/*
 * Lists private-message conversations and keeps them current from chat events. A pull-to-refresh
 * clears the adapter and asks PersonalLetterPresenter to reload, and onLoadResult fills the list;
 * autoRefresh triggers the first load when the view is created. onEvent is registered with
 * JMessageClient in onViewCreated and unregistered in onDestroy. It updates the row whose id
 * matches the message's target id, or appends a new row. The row binder's delete callback removes
 * both the conversation and its row.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.PersonalLetterViewBinder;
import com.welsatix.technology.me.mutitype.mode.PersonalLetter;
import com.welsatix.technology.me.presenter.PersonalLetterPresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;

@Route(path = "/user/personal_letter")
public class PersonalLetterFragment extends BaseFragment implements PersonalLetterPresenter.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created after the refresh listener is set but before autoRefresh, so adapter.clear in that
     * listener never runs on a null adapter.
     */
    protected LoadMoreAdapter adapter;
    ClassicsHeader mClassicsHeader;
    PersonalLetterPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JMessageClient.registerEventReceiver(this);
        presenter = new PersonalLetterPresenter(this);
        // The header is cast to ClassicsHeader, so the layout must supply that header type.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing first means a reload replaces the list instead of appending to it.
            adapter.clear();
            presenter.load();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(PersonalLetter.class, new PersonalLetterViewBinder((position, item) -> {
            // The conversation is deleted in JMessage by the row's id, then the row is dropped and
            // reported removed at the position the binder supplies.
            JMessageClient.deleteSingleConversation(item.id);
            adapter.remove(item);
            adapter.notifyItemRemoved(position);
        }));
        adapter.attachRecycler(recyclerView);

        mClassicsHeader.setEnableLastTime(false);
        // Load-more is off, so the whole list comes from a single refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    // Called by JMessage on a background thread; list updates are moved to the main thread.
    public void onEvent(MessageEvent event) {
        Observable.just(event.getMessage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // Matching compares the message's target id with each letter's id, the same
                    // key used for deletion.
                    if (adapter.getItems() != null) {
                        for (Object o : adapter.getItems()) {
                            if ((o instanceof PersonalLetter)) {
                                PersonalLetter letter = (PersonalLetter) o;
                                if (message.getTargetID().equals(letter.id)) {
                                    letter.content = presenter.getMsgContent(message);
                                    // Set to 1, not incremented, so several new messages in one
                                    // conversation still show a count of 1.
                                    letter.unReadCount = 1;
                                    adapter.notifyItemChanged(adapter.getItems().indexOf(o));
                                    // Returns from the lambda after the first match, so no
                                    // duplicate row is appended below.
                                    return;
                                }
                            }
                        }
                    }
                    // No existing row matched, so a new conversation row is built from the message
                    // and appended at the end.
                    PersonalLetter letter = new PersonalLetter();
                    letter.date = message.getCreateTime();
                    letter.content = presenter.getMsgContent(message);
                    letter.id = message.getTargetID();
                    letter.unReadCount = 1;
                    letter.name = message.getTargetName();
                    letter.avatarFile = message.getFromUser().getAvatarFile();

                    adapter.add(letter);
                    // The added row is reported as an insert at its own index.
                    adapter.notifyItemInserted(adapter.getItems().indexOf(letter));
                }, throwable -> {

                });
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Refresh and load states end whether or not the load succeeded.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // On failure nothing is added, and the notify below still redraws the list that the
            // refresh emptied.
            adapter.addAll(data, true);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, stopping event delivery to this fragment.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}

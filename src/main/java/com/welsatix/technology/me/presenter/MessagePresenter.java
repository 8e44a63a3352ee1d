/*
 * Loads the current user's messages in pages of 20, marks all messages read, and deletes single
 * messages. A map built at construction holds the fixed user id, user type, client type and page
 * size, and loadData writes pageNum into it before each request. load resets to page 0 and
 * loadMore moves forward. View adds the mark-all-read and delete callbacks to ILoadMoreView.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.me.mutitype.mode.Message;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MessagePresenter extends BasePresenter<MessagePresenter.View> {
    User user;
    /**
     * Zero-based page index, copied into the map as pageNum on every request.
     */
    int page = 0;
    Map<String, String> map;

    public MessagePresenter(View iCommonView) {
        super(iCommonView);
        user = BaseApp.getInstance().getTag("user");
        map = new HashMap<>();
        map.put("userId", user.getId());
        map.put("userType", user.getUserType());
        map.put("clientType", "APP");
        map.put("pageSize", "20");
    }

    public void load() {
        page = 0;
        loadData();
    }

    public void loadMore() {
        page++;
        loadData();
    }

    private void loadData() {
        // Writing pageNum here means both load and loadMore send the current page.
        map.put("pageNum", String.valueOf(page));
        getView().showProgress(true);
        MiviroService.api().getMessageList(map).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null && response.data.list != null) {
                        items.addAll(response.data.list);
                    }
                    // The end flag is also true when data is null, which stops further paging.
                    getView().onLoadResult(response.isSuccess(), response.msg,
                            response.data == null || response.data.isEnd(), items);
                });
    }

    public void readAll() {
        getView().showProgress(true);
        MiviroService.api().readAllMessage(user.getId(), user.getUserType(), "APP")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onReadAllResult(response.isSuccess(), response.msg);
                });
    }

    public void deleteMessage(Message message) {
        getView().showProgress(true);
        MiviroService.api().deleteMessage(user.getId(), message.id).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // The same Message instance is passed back so the view knows which row the
                    // result is for.
                    getView().onMessageDeleteResult(response.isSuccess(), response.msg, message);
                });
    }

    public interface View extends ILoadMoreView {
        void onReadAllResult(boolean success, String message);

        void onMessageDeleteResult(boolean success, String message, Message data);
    }
}

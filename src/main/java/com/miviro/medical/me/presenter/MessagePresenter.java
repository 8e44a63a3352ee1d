/*
 * Pages through the logged-in user's message list, and sends read-all and single-message delete
 * requests, reporting each outcome to the View. The user is read once from the application's
 * "user" tag when the presenter is built. One parameter map holds the fixed query values, and each
 * load or loadMore rewrites only pageNum before sending. Call load before loadMore, since loadMore
 * advances from whatever page was last requested.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.me.mutitype.mode.Message;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MessagePresenter extends BasePresenter<MessagePresenter.View> {

    int page = 0;

    User user = (User) BaseApp.getInstance().getTag("user");

    /**
     * Reused by every list request: the constructor fills the fixed keys once, and loadData
     * rewrites only pageNum.
     */
    Map<String, String> map = new HashMap<>();

    public interface View extends ILoadMoreView {

        void onReadAllResult(boolean isSuccess, String msg);

        void onMessageDeleteResult(boolean isSuccess, String msg, Message message);
    }


    public MessagePresenter(View view) {
        super(view);
        // Field initializers run before this body, so user and map are already set here.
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
        // The counter moves before the request is sent, so load followed by two loadMore calls
        // sends pageNum "2".
        page++;
        loadData();
    }

    private void loadData() {
        map.put("pageNum", String.valueOf(page));
        getView().showProgress(true);
        MiviroService.api().getMessageList(map).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items list = new Items();
                    if (response.data != null && response.data.list != null) {
                        list.addAll(response.data.list);
                    }
                    // A missing data block is reported as the end of the list.
                    getView().onLoadResult(response.isSuccess(), response.msg,
                            response.data == null || response.data.isEnd(), list);
                });
    }

    public void readAll() {
        getView().showProgress(true);
        MiviroService.api().readAllMessage(user.getId(), user.getUserType(), "APP")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onReadAllResult(response.isSuccess(), response.msg));

    }

    public void deleteMessage(Message message) {
        getView().showProgress(true);
        // The message object is passed back unchanged with the result.
        MiviroService.api().deleteMessage(user.getId(), message.id)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onMessageDeleteResult(response.isSuccess(), response.msg, message));

    }
}

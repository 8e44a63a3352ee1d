/*
 * Manages a topic list of one type: paged loading, uncollecting, deleting and updating a topic.
 * The constructor resolves userId once, using the associated user's id for an ASSISTANT account
 * and the account's own id otherwise. That id drives listing and updating. Each operation shows
 * progress, sends one request and reports to the View. The three topic operations all report
 * through onOperateResult with the topic they were given, so the view receives the same object
 * back.
 */
package com.miviro.medical.me.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.interact.multitype.model.Topic;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyTopicPresenter extends BasePresenter<MyTopicPresenter.View> {

    int page = 0;
    String type;
    User user;
    /**
     * Stays null when no user is stored under the "user" tag, and is then put into the request
     * maps as null.
     */
    String userId;

    public interface View extends IBaseView.IFragmentView {
        void onListLoadResult(boolean isSuccess, String msg, boolean isEnd, Items list);

        void onOperateResult(boolean isSuccess, String msg, Topic topic);
    }

    public MyTopicPresenter(View view, String type) {
        super(view);
        this.type = type;
        user = (User) BaseApp.getInstance().getTag("user");
        if (user != null) {
            // assistants act on behalf of their associated user
            if ("ASSISTANT".equals(user.getUserType())) {
                userId = user.getAssociateUserId();
            } else {
                userId = user.getId();
            }
        }
    }

    public void load() {
        page = 0;
        loadData();

    }

    public void loadMore() {
        page++;
        loadData();
    }

    /**
     * Sends the logged-in account's own id, not the resolved userId, so for an assistant this runs
     * under the assistant's id.
     */
    public void delObjectOperate(Topic topic, String objectType, String collectionType) {
        this.getView().showProgress(true);
        String id = topic.id;
        MiviroService.api()
                .deleteObjectOperate(id, user.getId(), objectType, collectionType)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    this.getView().onOperateResult(response.isSuccess(), response.msg, topic);
                });
    }

    /**
     * Only the topic id is sent; no user id goes with this delete.
     */
    public void deleteTopic(Topic topic) {
        this.getView().showProgress(true);
        MiviroService.api()
                .deleteTopic(topic.id)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    this.getView().onOperateResult(response.isSuccess(), response.msg, topic);
                });
    }

    public void updateTopic(Topic topic) {
        this.getView().showProgress(true);
        User u = (User) BaseApp.getInstance().getTag("user");
        Map<String, String> map = new HashMap<>();
        map.put("content", topic.topicContent);
        map.put("topicTitle", topic.topicTitle);
        map.put("labelIds", topic.getLabelIds());
        // A null or empty picture or id is sent as "", so these keys never hold null; the other
        // topic fields go in as they are.
        map.put("imgUrl", TextUtils.isEmpty(topic.topicPic) ? "" : topic.topicPic);
        map.put("userId", userId);
        map.put("id", TextUtils.isEmpty(topic.id) ? "" : topic.id);
        map.put("topicStatus", topic.topicStatus);

        MiviroService.api().updateTopic(map)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The toast shows only on success; the view callback runs either way.
                        ToastUtils.showShort(R.string.toast_topic_publish_success);
                    }
                    this.getView().onOperateResult(response.isSuccess(), response.msg, topic);
                });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("searchWord", "");
        map.put("labelId", "");
        map.put("type", type);
        // Page numbers start at 0: load sends "0" and each loadMore adds one.
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");

        MiviroService.api()
                .getTopicList(map)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    // On failure the view gets an empty list with isEnd true.
                    if (!response.isSuccess()) {
                        this.getView().onListLoadResult(false, response.msg, true, items);
                    } else {

                        if (response.data != null && response.data.list != null) {
                            items.addAll(response.data.list);
                        }
                        // A null data block counts as the end of the list.
                        this.getView().onListLoadResult(true, response.msg,
                                response.data == null || response.data.isEnd(),
                                items);
                    }
                });

    }


}

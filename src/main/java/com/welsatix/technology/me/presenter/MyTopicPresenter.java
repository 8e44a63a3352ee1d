/*
 * Lists a user's topics, 20 per page, and handles removing an operation, deleting a topic and
 * updating a topic. List results go through onListLoadResult; every change goes through
 * onOperateResult together with the topic involved. The constructor chooses the effective user id,
 * and an ASSISTANT account acts for its associated user. load and loadMore reset or advance the
 * shared page before loadData builds the query. updateTopic first fetches the topic's full content
 * and only then sends the update.
 */
package com.welsatix.technology.me.presenter;

import android.text.TextUtils;

import com.welsatix.technology.R;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyTopicPresenter extends BasePresenter<MyTopicPresenter.View>{
        String type;
        int page = 0;
        User user;
        /**
         * Id sent for listing and updating; it stays null when no user was cached at construction.
         */
        String userId;

        public interface View extends IBaseView.IFragmentView  {
            void onListLoadResult(boolean isSuccess, String message, boolean isEnd, Items data);
            void onOperateResult(boolean isSuccess, String message, Topic topic);
        }


        public MyTopicPresenter(View iCommonView, String type) {
                super(iCommonView);
                this.type = type;
                user = (User) BaseApp.getInstance().getTag("user");
                if (user != null) {
                    // Example: a user of type ASSISTANT lists and updates topics under the
                    // associated user's id; any other type uses its own id.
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

        public void delObjectOperate(Topic topic, String objType, String operateType) {
            getView().showProgress(true);
            // Unlike listing, this sends the cached user's own id, even for an assistant.
            MiviroService.api().deleteObjectOperate(topic.id, user.getId(),
                    objType, operateType)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        getView().onOperateResult(response.isSuccess(), response.msg, topic);
                    });
        }

        public void deleteTopic(Topic topic) { //删除观点
            getView().showProgress(true);
            // Only the topic id is sent; the same topic object is passed back with the result.
            MiviroService.api().deleteTopic(topic.id)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        getView().onOperateResult(response.isSuccess(), response.msg, topic);
                    });
        }

        public void updateTopic(Topic topic) { //修改主题
            getView().showProgress(true);

            getView().showProgress(true);
            // Re-reads the user from the application's tag for the detail request, shadowing the
            // field.
            User user = (User) BaseApp.getInstance().getTag("user");
            MiviroService.api().getTopicDetail(user.getId(), topic.id)
                    .flatMap(response -> {
                        Map<String, String> params = new HashMap<>();
                        params.put("content",response.data.topicContent);
                        params.put("topicTitle", topic.topicTitle);
                        params.put("labelIds", topic.getLabelIds());
                        params.put("imgUrl", TextUtils.isEmpty(topic.topicPic)? "": topic.topicPic);
                        // The update is sent under userId, which for an assistant is the
                        // associated user's id.
                        params.put("userId", userId);
                        params.put("id", TextUtils.isEmpty(topic.id)? "": topic.id);
                        params.put("topicStatus", topic.topicStatus);

                        return MiviroService.api().updateTopic(params);
                    })
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        // A toast appears only on success; the view is told in both cases.
                        if (response.isSuccess()) ToastUtils.showShort(R.string.toast_topic_publish_success);
                        getView().onOperateResult(response.isSuccess(), response.msg, topic);
                    });
        }


        private void loadData() {
            Map<String, String> map = new HashMap<>();
            // Sent with userId, so an assistant sees the associated user's topics.
            map.put("userId", userId);
            map.put("searchWord", "");
            map.put("labelId", "");
            map.put("type", type);
            map.put("pageNum", String.valueOf(page));
            map.put("pageSize", "20");

        MiviroService.api().getTopicList(map)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (!response.isSuccess()) {
                        // Failure gives an empty list with end reported true.
                        getView().onListLoadResult(false, response.msg, true, items);
                        return;
                    }
                        // A null list still counts as success, and null data is treated as the
                        // end of the list.
                        if (response.data != null && response.data.list != null) {
                            items.addAll(response.data.list);
                        }
                        getView().onListLoadResult(true, response.msg, response.data == null || response.data.isEnd(), items);
                });
        }

}

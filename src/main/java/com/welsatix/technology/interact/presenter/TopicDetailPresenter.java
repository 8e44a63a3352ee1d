/*
 * Backs a topic detail screen: it fetches the topic, pages its comments, requests share points,
 * and adds or removes an operation on an object. Each request that needs a user id takes it from
 * the user read once when the presenter is built. Comment paging uses one counter that
 * refreshCommentList resets to 0 and loadMoreCommentList advances. Both take the assistant id
 * whose comments are marked bold. Topic, comment and operation results go to separate View
 * callbacks.
 */
package com.welsatix.technology.interact.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class TopicDetailPresenter extends BasePresenter<TopicDetailPresenter.View> {
    /**
     * Zero-based comment page, shared by refresh and load-more. load does not touch it.
     */
    int page = 0;
    User user = (User) BaseApp.getInstance().getTag("user");

    public TopicDetailPresenter(View view) {
        super(view);
    }

    public void load(String topicId) {
        getView().showProgress(true);
        MiviroService.api().getTopicDetail(user.getId(), topicId).compose(new AppTransformer<>(getView())).subscribe(
                topicResponse -> {
                    // The response is passed straight through, including its data on failure.
                    getView().onLoadResult(topicResponse.isSuccess(), topicResponse.msg, topicResponse.data);
                }
        );
    }

    public void loadMoreCommentList(String topicId, String assitantUserId) {
        ++page;
        loadComment(topicId, assitantUserId);
    }

    public void refreshCommentList(String topicId, String assitantUserId) {
        page = 0;
        loadComment(topicId, assitantUserId);
    }

    /**
     * Builds the comment query for objects of type "TOPIC", 20 per page. pageNum comes from the
     * shared counter.
     */
    private void loadComment(String topicId, String assistantUserId) {
        Map<String, String> data = new HashMap<>();
        data.put("userId", user == null ? "" : user.getId());
        data.put("objectId", topicId);
        data.put("type", "TOPIC");
        data.put("myCommentFlag", "0");
        data.put("pageNum", String.valueOf(page));
        data.put("pageSize", "20");
        data.put("myCommentFlag", "1");
        MiviroService.api().getCommentList(data).compose(new AppTransformer<>(getView())).subscribe(response -> {
            if (response.isSuccess()) {
                Items list = new Items();
                if (response.data != null && response.data.list != null) {
                    for (Comment comment : response.data.list) {
                        // Comments whose createUser equals the given assistant id get isBold set
                        // before the list is handed on. For example, assistant "42" bolds every
                        // comment created by "42".
                        if (comment.createUser.equals(assistantUserId)) {
                            comment.isBold = true;
                        }
                    }
                    list.addAll(response.data.list);
                }
                // Null data is treated as the end of the list.
                getView().getCommentList(true, "", list, response.data == null || response.data.isEnd());
            } else {
                // On failure the view gets null items and isEnd false.
                getView().getCommentList(false, response.msg, null, false);
            }
        });
    }

    public void share(String link) {
        // Both callbacks are empty, so neither the result nor an error reaches the view, and no
        // progress is shown.
        MiviroService.api().getShareIntegral(user.getId(), link).compose(new AppTransformer<>(getView())).subscribe(response -> {
        }, throwable -> {
        });
    }

    /**
     * Shows progress, then echoes the type argument back in onOperateResult, tying each result to
     * the action that was requested.
     */
    public void objectOperate(String commentObjectId, String objectType, String type) {
        getView().showProgress(true);
        MiviroService.api().objectOperate(commentObjectId, user.getId(), objectType, type).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, type);
                });
    }

    /**
     * Same arguments and callback as objectOperate, but sent to the delete endpoint.
     */
    public void delObjectOperate(String commentObjectId, String objectType, String type) {
        getView().showProgress(true);
        MiviroService.api().deleteObjectOperate(commentObjectId, user.getId(), objectType, type).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, type);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Topic topic);

        void onOperateResult(boolean success, String msg, String operateType);

        void getCommentList(boolean success, String msg, Items commentList, boolean isEnd);
    }
}

/*
 * Supports a topic detail screen: fetching the topic, paging its comments, reporting a share
 * through getShareIntegral, and adding or removing an operation on an object. The user is read
 * from the app-wide "user" tag once at construction, and its id goes into each request.
 * refreshCommentList and loadMoreCommentList share one page counter: a refresh resets paging to 0
 * and each load-more advances it by one. Operation results carry the operateType back, so the view
 * can tell which action answered.
 */
package com.miviro.medical.interact.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.interact.multitype.model.Topic;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 微话题详情presenter
 */
public class TopicDetailPresenter extends BasePresenter<TopicDetailPresenter.View> {

    /**
     * Zero-based comment page index, sent as pageNum.
     */
    int page =0;
    User user;

    public TopicDetailPresenter(TopicDetailPresenter.View iCommonView) {
        super(iCommonView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String topicId) {
        getView().showProgress(true);
        MiviroService.api().getTopicDetail(user.getId(),topicId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(topicResponse -> getView().onLoadResult(topicResponse.isSuccess(), topicResponse.msg, topicResponse.data));
    }

    /**
     * currentUser is compared against each comment's createUser to mark the viewer's own comments.
     */
    public void loadMoreCommentList(String topicId,String currentUser) {
        page++;
        loadComment(topicId,currentUser);
    }

    public void refreshCommentList(String topicId,String currentUser) {
        page = 0;
        loadComment(topicId,currentUser);
    }

    private void loadComment(String topicId,String currentUser){
        Map<String, String> map = new HashMap<>();
        map.put("userId", user==null?"":user.getId());
        map.put("objectId", topicId);
        map.put("type", "TOPIC");
        map.put("myCommentFlag", "0");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("myCommentFlag", "1");

        // Each page asks for 20 comments of type "TOPIC" on the given object.
        MiviroService.api().getCommentList(map).compose(new AppTransformer<>(getView()))
                .subscribe(pageInfoResponse -> {
                    if(pageInfoResponse.isSuccess()){
                        Items items = new Items();
                        // Matching comments are marked bold. This throws if a comment's createUser
                        // is null. Null data is treated as the end of the list.
                        if(pageInfoResponse.data!=null&&pageInfoResponse.data.list!=null){
                            for (Comment comment:pageInfoResponse.data.list) {  //设置自己评论加粗显示
                                if(comment.createUser.equals(currentUser)){
                                    comment.isBold = true;
                                }
                            }
                            items.addAll(pageInfoResponse.data.list);
                        }
                        getView().getCommentList(true,"", items,pageInfoResponse.data==null||pageInfoResponse.data.isEnd());
                    }else{
                        // Failure passes null items and isEnd false.
                        getView().getCommentList(false,pageInfoResponse.msg,null,false);
                    }
                });
    }


    public void share(String objectId) {
        // Both the result and any error are ignored, so nothing reaches the view.
        MiviroService.api().getShareIntegral(user.getId(),objectId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                }, throwable -> {
                });
    }

    public void objectOperate(String objectId, String objectType, String operateType) {
        getView().showProgress(true);
        // The view receives success, message and the operateType it asked for.
        MiviroService.api().objectOperate(objectId,user.getId(),objectType,operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operateType));
    }

    public void delObjectOperate(String objectId, String objectType, String operateType) {
        getView().showProgress(true);
        // Mirrors objectOperate but calls the delete endpoint with the same arguments.
        MiviroService.api().deleteObjectOperate(objectId,user.getId(),objectType,operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operateType));
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Topic item);
        void getCommentList(boolean success,String msg, Items items,boolean isEnd);
        void onOperateResult(boolean success,String msg, String operateType);
    }
}

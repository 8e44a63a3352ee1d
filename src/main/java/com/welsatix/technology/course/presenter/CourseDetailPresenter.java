/*
 * Backs the course detail screen: it loads the course, loads a page of its comments, and adds or
 * removes user operations on an object. Each request goes through AppTransformer bound to the
 * view, and each result goes straight to a single View callback. objectOperate and
 * delObjectOperate both report through onOperateResult and echo operateType, so the view can tell
 * which action finished.
 */
package com.welsatix.technology.course.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.course.multitype.model.Course;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseDetailPresenter extends BasePresenter<CourseDetailPresenter.View> {

    /**
     * Sent as pageNum for comments, starting at 0.
     */
    int page = 0;
    User user = (User) BaseApp.getInstance().getTag("user");

    public CourseDetailPresenter(CourseDetailPresenter.View view) {
        super(view);
    }

    /**
     * Shows progress, then passes the server's success flag, message and course data to the view
     * unchanged.
     */
    public void load(String id) {
        getView().showProgress(true);
        MiviroService.api().getCourseDetail(user.getId(), id)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onCourseDetailResult(response.isSuccess(), response.msg, response.data);
                });
    }

    public void getCommentList(String courseId) {
        Map<String, String> params = new HashMap<>();
        // A null user sends an empty userId, so comments can load without a user. load and both
        // operate methods call user.getId() directly and need a stored user.
        params.put("userId", user == null ? "" : user.getId());
        params.put("objectId", courseId);
        params.put("type", "COURSE");
        params.put("myCommentFlag", "0");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");

        MiviroService.api().getCommentList(params)
                .compose(new AppTransformer<>(getView()))
                .subscribe(jsonObjectResponse -> {
                    if (jsonObjectResponse.isSuccess()) {
                        Items items = new Items();
                        if (jsonObjectResponse.data!=null&&jsonObjectResponse.data.list != null) {
                            items.addAll(jsonObjectResponse.data.list);
                        }
                        // A successful response with null data is treated as the end of the list.
                        getView().getCommentList(true, "", items, jsonObjectResponse.data == null || jsonObjectResponse.data.isEnd());
                    }else {
                        // On failure the view gets the server message, null items and isEnd false.
                        getView().getCommentList(false, jsonObjectResponse.msg, null,false);
                    }
                });
    }

    /**
     * Sends objType and operateType to the server unchanged and returns operateType to the view
     * with the result.
     */
    public void objectOperate(String id,String objType, String operateType) {
        getView().showProgress(true);
        MiviroService.api().objectOperate(id,user.getId(),objType,operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(),response.msg,operateType);
                });
    }

    /**
     * Mirror of objectOperate that calls the delete endpoint and uses the same onOperateResult
     * callback.
     */
    public void delObjectOperate(String id,String objType, String operateType) {
        getView().showProgress(true);
        MiviroService.api().deleteObjectOperate(id,user.getId(),objType,operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(),response.msg,operateType);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onCourseDetailResult(boolean isSuccess, String msg, Course data);

        void getCommentList(boolean isSuccess, String msg, Items data, boolean isEnd);

        void onOperateResult(boolean isSuccess, String msg, String operateType);
    }
}

/*
 * Backs the course detail screen: it loads the course, fetches the first comment page, and adds or
 * removes user operations on the course. Each request goes through AppTransformer with the view,
 * and each result comes back through one View callback. The user is read once from the app-wide
 * tag, and every call except the comment fetch needs it to be set.
 */
package com.miviro.medical.course.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.course.multitype.model.Course;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseDetailPresenter extends BasePresenter<CourseDetailPresenter.View> {

    /**
     * Sent as pageNum; nothing in this class changes it from 0.
     */
    int page = 0;

    User user;

    public CourseDetailPresenter(View view) {
        super(view);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    /**
     * Shows progress, then passes the success flag, message and Course from the response to the
     * view, even when the request failed.
     */
    public void load(String courseId) {

        getView().showProgress(true);
        MiviroService.api().getCourseDetail(user.getId(), courseId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onCourseDetailResult(response.isSuccess(), response.msg, response.data));
    }

    public void getCommentList(String courseId) {
        Map<String, String> map = new HashMap<>();
        // Only this request allows a missing user, sending an empty userId instead.
        map.put("userId", user == null ? "" : user.getId());
        map.put("objectId", courseId);
        map.put("type", "COURSE");
        map.put("myCommentFlag", "0");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");

        MiviroService.api().getCommentList(map)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        Items items = new Items();
                        // Missing data or list gives an empty Items, so a success callback never
                        // carries null items.
                        if (response.data != null && response.data.list != null) {
                            items.addAll(response.data.list);
                        }
                        // Null data is treated as the end of the list.
                        getView().getCommentList(true, "", items, response.data == null || response.data.isEnd());
                    } else {
                        getView().getCommentList(false, response.msg, null, false);
                    }
                });
    }

    /**
     * operateTypeEnum is passed back in the callback so the view can tell which operation
     * finished; delObjectOperate reports through the same callback.
     */
    public void objectOperate(String courseId, String type, String operateTypeEnum) {
        getView().showProgress(true);

        MiviroService.api().objectOperate(courseId, user.getId(), type, operateTypeEnum)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operateTypeEnum));
    }

    public void delObjectOperate(String courseId, String type, String operateTypeEnum) {
        getView().showProgress(true);

        MiviroService.api().deleteObjectOperate(courseId, user.getId(), type, operateTypeEnum)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operateTypeEnum));
    }

    /**
     * getCommentList here is a callback on the view, separate from the presenter method with the
     * same name.
     */
    public interface View extends IBaseView.IFragmentView {

        void onCourseDetailResult(boolean success, String msg, Course course);

        void getCommentList(boolean success, String msg, Items items, boolean ifEnd);

        void onOperateResult(boolean success, String msg, String operateTypeEnum);
    }
}

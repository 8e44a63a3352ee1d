/*
 * Loads one page of course comments, 20 per page, and reports items, an end flag and any error to
 * an ILoadMoreView. The user is read from the app-wide tag at construction.
 */
package com.miviro.medical.course.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseCommentPresenter extends BasePresenter<ILoadMoreView> {

    /**
     * Sent as pageNum; nothing in this class changes it from 0.
     */
    int page = 0;

    User user;

    public CourseCommentPresenter(ILoadMoreView iLoadMoreView) {
        super(iLoadMoreView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    /**
     * Requests comments of type COURSE for this course, with myCommentFlag "0", and sends the user
     * id, which must be present.
     */
    public void getCommentList(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getId());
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
                        // A missing data object or list gives an empty Items instead of null.
                        if (response.data != null && response.data.list != null) {
                            items.addAll(response.data.list);
                        }
                        // An empty list is still a success, and a null data object means the
                        // end of the list.
                        getView().onLoadResult(true, "", response.data == null || response.data.isEnd(), items);
                    } else {
                        // On failure the view gets the server message, null items and an end flag
                        // of false.
                        getView().onLoadResult(false, response.msg, false, null);
                    }
                });
    }
}

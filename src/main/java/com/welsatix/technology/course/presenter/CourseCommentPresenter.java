/*
 * Loads one page of comments for a course and reports it to a load-more list view. It queries by
 * user id, course id and the COURSE type with 20 per page. The response becomes multitype Items
 * plus an end-of-list flag.
 */
package com.welsatix.technology.course.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseCommentPresenter extends BasePresenter<ILoadMoreView> {
    /**
     * Sent as pageNum, starting at 0.
     */
    int page = 0;
    User user = (User) BaseApp.getInstance().getTag("user");

    public CourseCommentPresenter(ILoadMoreView iLoadMoreView) {
        super(iLoadMoreView);
    }

    public void getCommentList(String courseId) {
        Map<String, String> params = new HashMap<>();
        // Unlike CourseDetailPresenter.getCommentList, there is no null check here, so a user must
        // be stored under the "user" tag.
        params.put("userId", user.getId());
        params.put("objectId", courseId);
        params.put("type", "COURSE");
        params.put("myCommentFlag", "0");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");

        MiviroService.api().getCommentList(params)
                .compose(new AppTransformer<>(getView()))
                .subscribe(jsonObjectResponse -> {
                    // On success the view always gets a non-null Items, possibly empty. On failure
                    // it gets the server message, null items and isEnd false.
                    if (jsonObjectResponse.isSuccess()) {
                        Items items = new Items();
                        if (jsonObjectResponse.data!=null&&jsonObjectResponse.data.list != null) {
                            items.addAll(jsonObjectResponse.data.list);
                        }
                        // A null data object is treated as the end of the list.
                        getView().onLoadResult(true, "", jsonObjectResponse.data == null || jsonObjectResponse.data.isEnd(), items);
                    }else {
                        getView().onLoadResult(false, jsonObjectResponse.msg, false, null);
                    }
                });
    }
}

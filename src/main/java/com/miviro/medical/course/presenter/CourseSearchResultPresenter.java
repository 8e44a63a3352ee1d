/*
 * Runs a paged keyword course search within a type and optional label for a load-more view. load
 * stores the search word and restarts at page 0, and loadMore fetches the next page with the same
 * word. Both paths send one course-list request and report the rows, the message and whether
 * paging has ended.
 */
package com.miviro.medical.course.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseSearchResultPresenter extends BasePresenter<ILoadMoreView> {
    int page = 0;
    String type;
    Label label;
    private User user;
    String key;

    /**
     * The type falls back the same way as in the list presenter: an explicit type, then
     * label.type, then "LABELSEARCH". label must not be null when type is empty.
     */
    public CourseSearchResultPresenter(ILoadMoreView iCommonView, String type, Label label) {
        super(iCommonView);
        if (TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(label.type)) {
                this.type = "LABELSEARCH";
            } else {
                this.type = label.type;
            }
        } else {
            this.type = type;
        }
        this.label = label;
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String key) {
        // A null or empty key is stored as "". load must run before loadMore, because loadData
        // sends key as searchWord.
        this.key = TextUtils.isEmpty(key) ? "" : key;
        page = 0;
        loadData();
    }

    public void loadMore() {
        page++;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);
        Map<String, String> params = new HashMap<>();
        // The user is read once in the constructor, so searches keep that user's id even if the
        // app's stored user changes later.
        params.put("userId", user.getId());
        params.put("searchWord", key);
        params.put("labelId", label == null ? "" : label.id);
        params.put("type", type);
        params.put("orderBy", "");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        // Page 0 and later pages send the same request and handle the reply the same way. A
        // failure yields an empty list with isEnd true.
        if (page == 0) {
            MiviroService.api().getCourseList(params)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            getView().onLoadResult(false, response.msg, true, new Items());
                        } else {
                            Items list = new Items();
                            if (response.data != null && response.data.list != null) {
                                list.addAll(response.data.list);
                            }
                            // Missing data on a success is treated as the last page.
                            getView().onLoadResult(true, response.msg, response.data == null || response.data.isEnd(), list);
                        }
                    });
        } else {
            MiviroService.api().getCourseList(params)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            getView().onLoadResult(false, response.msg, true, new Items());
                        } else {
                            Items list = new Items();
                            if (response.data != null && response.data.list != null) {
                                list.addAll(response.data.list);
                            }
                            getView().onLoadResult(true, response.msg, response.data == null || response.data.isEnd(), list);
                        }
                    });
        }
    }
}

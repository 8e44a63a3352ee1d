/*
 * Loads a paged course list for a given type and search keyword, with userId and labelId sent
 * empty. load restarts at page 0 and loadMore advances one page. Rows, the server message and the
 * end flag go to the fragment view.
 */
package com.miviro.medical.course.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class RecommendExpertCoursePresenter extends BasePresenter<RecommendExpertCoursePresenter.View> {
    int page = 0;
    String type;
    String keyword;

    /**
     * type and keyword are used as given, with no fallback, and are fixed for the presenter's
     * life.
     */
    public RecommendExpertCoursePresenter(View iCommonView, String type, String keyword) {
        super(iCommonView);
        this.type = type;
        this.keyword = keyword;
    }

    public void load() {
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
        params.put("userId", "");
        // The keyword is sent unchanged as searchWord, unlike the search presenter, which turns
        // null into "".
        params.put("searchWord", keyword);
        params.put("labelId", "");
        params.put("type", type);
        params.put("orderBy", "");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        MiviroService.api().getCourseList(params)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (!response.isSuccess()) {
                        // On failure the view receives an empty list and isEnd true, which stops
                        // further paging.
                        getView().onLoadResult(false, new Items(), response.msg, true);
                    } else {
                        Items list = new Items();
                        if (response.data != null && response.data.list != null) {
                            list.addAll(response.data.list);
                        }
                        // A success without data counts as the end of the list.
                        getView().onLoadResult(true, list, response.msg, response.data == null || response.data.isEnd());
                    }
                });
    }

    /**
     * Same callback order as the course list view: the success flag, the rows, the message and
     * whether no further page exists.
     */
    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items items, String msg, boolean isEnd);
    }
}

/*
 * Loads paged course lists filtered by a type and keyword given at construction, for a fragment
 * view. load resets to page 0, loadMore adds one, and loadData sends a single course request per
 * page. The items, message and end flag are then forwarded to onLoadResult.
 */
package com.welsatix.technology.course.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class RecommendExpertCoursePresenter extends BasePresenter<RecommendExpertCoursePresenter.View> {
    int page = 0;
    String keyword;
    String type;

    /**
     * type and keyword are stored as given; no fallback is applied, unlike the label-based
     * presenters.
     */
    public RecommendExpertCoursePresenter(View view, String type, String keyword) {
        super(view);
        this.type = type;
        this.keyword = keyword;
    }

    public void load(){
        page = 0;
        loadData();
    }

    public void loadMore(){
        page++;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);
        // 获取课程列表
        Map<String,String> courseQuery = new HashMap<>();
        // userId and labelId go out blank, so the query filters only by keyword and type, per
        // page.
        courseQuery.put("userId","");
        courseQuery.put("searchWord",keyword);
        courseQuery.put("labelId","");
        courseQuery.put("type",type);
        courseQuery.put("orderBy","");
        courseQuery.put("pageNum",String.valueOf(page));
        courseQuery.put("pageSize","20");

        MiviroService.api().getCourseList(courseQuery).compose(new AppTransformer<>(getView())).subscribe(response -> {
            // A failed reply gives an empty list with isEnd true; a successful reply with no data
            // also counts as the end.
            if (!response.isSuccess()) {
                getView().onLoadResult(false,
                        new Items(),
                        response.msg,
                        true);
                return;
            }
            Items items = new Items();
            if (response.data != null && response.data.list != null) items.addAll(response.data.list);

            getView().onLoadResult(true,
                    items,
                    response.msg,
                    response.data == null || response.data.isEnd());
        });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items items, String msg, boolean isEnd);
    }
}

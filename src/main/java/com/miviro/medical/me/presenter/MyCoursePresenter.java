/*
 * Pages through a user's course list of a fixed type, using an ordering condition that persists
 * between loads. Both load and loadMore build a fresh query map from the stored type, condition
 * and page. The condition from the last non-null load call therefore also applies to every
 * loadMore that follows. Results go to an ILoadMoreView as an Items list plus an end-of-list flag.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyCoursePresenter extends BasePresenter<ILoadMoreView> {

    int page = 0;

    /**
     * Starts empty and is sent as orderBy; only load with a non-null argument changes it.
     */
    String condition = "";

    private User user;

    String type;

    public MyCoursePresenter(ILoadMoreView view, String type) {
        super(view);
        this.type = type;
        user = (User) BaseApp.getInstance().getTag("user");
    }


    /**
     * Loads from the first page; a null condition keeps the previous ordering.
     */
    public void load(String condition) {
        if (condition != null) {
            this.condition = condition;
        }
        // For example, load("A") then load(null) sends orderBy "A" both times, each from page 0.
        page = 0;
        loadData();

    }

    public void loadMore() {
        page++;
        loadData();

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getId());
        map.put("searchWord", "");
        map.put("labelId", "");
        map.put("type", type);
        map.put("orderBy", condition);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        // Both branches build the same request and pass the result to the view in the same way.
        if (page == 0) {
            MiviroService.api()
                    .getCourseList(map)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                                if (!response.isSuccess()) {
                                    // Failure reports an empty list with isEnd true.
                                    getView().onLoadResult(false, response.msg, true, new Items());
                                } else {
                                    Items list = new Items();
                                    if (response.data != null && response.data.list != null) {
                                        list.addAll(response.data.list);
                                    }
                                    // A null data block counts as the end of the list; a null list
                                    // inside data gives an empty page whose end flag comes from
                                    // data.
                                    getView().onLoadResult(true, response.msg, response.data == null || response.data.isEnd(), list);
                                }
                            }


                    );
        } else {
            MiviroService.api()
                    .getCourseList(map)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                                // Same handling as the first-page branch: a failure gives an empty
                                // list marked as the end.
                                if (!response.isSuccess()) {
                                    getView().onLoadResult(false, response.msg, true, new Items());
                                } else {
                                    Items list = new Items();
                                    if (response.data != null && response.data.list != null) {
                                        list.addAll(response.data.list);
                                    }
                                    getView().onLoadResult(true, response.msg, response.data == null || response.data.isEnd(),
                                            list);
                                }
                            }
                    );
        }

    }


}

/*
 * Fetches pages of the user's courses, 20 at a time, and reports each page through
 * ILoadMoreView.onLoadResult. A sort condition is remembered between calls. load(condition) resets
 * to page 0 and may replace the condition; loadMore increments the page and reuses the stored
 * condition. The cached user's id and the constructor's type are sent with every request.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.PageInfo;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyCoursePresenter extends BasePresenter<ILoadMoreView> {
    String type;
    int page = 0;
    /**
     * Sent as orderBy. It starts empty and is replaced only by a non-null argument to load.
     * Example: load("X") then loadMore sends orderBy X with pageNum 1, and a later load(null)
     * still sends X with pageNum 0.
     */
    String condition = "";
    private User user;

    public MyCoursePresenter(ILoadMoreView iCommonView, String type) {
        super(iCommonView);
        this.type = type;

        // Read from the application's "user" tag once; every request sends its id.
        user = (User) BaseApp.getInstance().getTag("user");
    }

    /**
     * A null condition keeps the previous sort order. The page is reset, so every call to load
     * fetches page 0.
     */
    public void load(String condition) {
        page = 0;
        if (condition != null) {
            this.condition = condition;
        }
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

        // Both branches send the same map and handle the reply the same way; the page number is
        // already in the map.
        if (page == 0) {
            MiviroService.api().getCourseList(map)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            // A failed request yields an empty list with end reported true; on
                            // success, null data counts as the end.
                            getView().onLoadResult(false, response.msg, true, new Items());
                            return;
                        }
                        Items items = new Items();
                        if (response.data != null && ((PageInfo)response.data).list != null) items.addAll(((PageInfo)response.data).list);
                        getView().onLoadResult(true, response.msg, response.data == null || ((PageInfo)response.data).isEnd(), items);
                    });


        } else {
            MiviroService.api().getCourseList(map)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            getView().onLoadResult(false, response.msg, true, new Items());
                            return;
                        }
                        Items items = new Items();
                        if (response.data != null && ((PageInfo)response.data).list != null) items.addAll(((PageInfo)response.data).list);
                        getView().onLoadResult(true, response.msg, response.data == null || ((PageInfo)response.data).isEnd(), items);
                    });
        }
    }
}

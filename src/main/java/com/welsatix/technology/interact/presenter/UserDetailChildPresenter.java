/*
 * Pages through one user's topics of a given type, twenty at a time, and reports each page to an
 * ILoadMoreView. load restarts at page 0 and loadMore fetches the next page. Both use the type and
 * user id fixed in the constructor.
 */
package com.welsatix.technology.interact.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class UserDetailChildPresenter extends BasePresenter<ILoadMoreView> {
    /**
     * Zero-based pageNum. load resets it, and loadMore raises it before the request.
     */
    int page = 0;
    private String type;
    private String userId;

    public UserDetailChildPresenter(ILoadMoreView view, String type, String userId) {
        super(view);
        this.type = type;
        this.userId = userId;
    }

    public void load() {
        page = 0;
        loadData();
    }

    public void loadMore() {
        ++page;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);
        // The search word and label are sent empty, so only the user id and type narrow the query.
        Map<String, String> hot = new HashMap<>();
        hot.put("userId", userId);
        hot.put("searchWord", "");
        hot.put("labelId", "");
        hot.put("type", type);
        hot.put("pageNum", String.valueOf(page));
        hot.put("pageSize", "20");
        MiviroService.api().getTopicList(hot).compose(new AppTransformer<>(getView())).subscribe(
                topicPageInfoResponse -> {
                    Items items = new Items();
                    if (!topicPageInfoResponse.isSuccess()) {
                        // On failure the view gets an empty list with the end flag set and the
                        // response message.
                        getView().onLoadResult(false, topicPageInfoResponse.msg, true, items);
                    } else {
                        if (null != topicPageInfoResponse.data &&
                                null != topicPageInfoResponse.data.list) {
                            items.addAll(topicPageInfoResponse.data.list);
                        }
                        // With no data object the list is treated as ended.
                        getView().onLoadResult(true, topicPageInfoResponse.msg,
                                null == topicPageInfoResponse.data || topicPageInfoResponse.data.isEnd(), items);
                    }
                });
    }
}

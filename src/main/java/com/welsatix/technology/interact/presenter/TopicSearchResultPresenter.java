/*
 * Pages through topic search results for a keyword or a label. With no label the query is a
 * keyword search; with a label it searches by that label and still sends the keyword. load fetches
 * the current page without resetting it, and loadMore advances the page first. Results go to the
 * ILoadMoreView with an end flag.
 */
package com.welsatix.technology.interact.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class TopicSearchResultPresenter extends BasePresenter<ILoadMoreView> {
    /**
     * Zero-based page. Only loadMore changes it, so calling load again repeats the same page.
     */
    int page = 0;
    String key, label;
    User user;

    public TopicSearchResultPresenter(ILoadMoreView view, String key, String label) {
        super(view);
        this.key = key;
        this.label = label;
        // The user is read once here, and its id is sent with every page.
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void loadMore() {
        ++page;
        load();
    }

    public void load() {
        Map<String, String> hot = new HashMap<>();
        hot.put("userId", user.getId());
        hot.put("searchWord", TextUtils.isEmpty(key) ? "" : key);
        hot.put("labelId", TextUtils.isEmpty(label) ? "" : label);
        // An empty or null label selects "KEYSEARCH", and any other label "LABELSEARCH". An empty
        // key and label are sent as empty strings, not null.
        hot.put("type", TextUtils.isEmpty(label) ? "KEYSEARCH" : "LABELSEARCH");
        hot.put("pageNum", String.valueOf(page));
        hot.put("pageSize", "20");

        MiviroService.api().getTopicList(hot).compose(new AppTransformer<>(getView())).subscribe(
                topicPageInfoResponse -> {
                    Items items = new Items();
                    if (!topicPageInfoResponse.isSuccess()) {
                        // A failure sends an empty list with the end flag set, along with the
                        // response message.
                        getView().onLoadResult(false, topicPageInfoResponse.msg, true, items);
                    } else {
                        if (null != topicPageInfoResponse.data &&
                                null != topicPageInfoResponse.data.list) {
                            items.addAll(topicPageInfoResponse.data.list);
                        }
                        // If the call succeeds but data is null, the list is skipped and the
                        // page counts as the end.
                        getView().onLoadResult(true, topicPageInfoResponse.msg,
                                null == topicPageInfoResponse.data || topicPageInfoResponse.data.isEnd(), items);
                    }
                });
    }
}

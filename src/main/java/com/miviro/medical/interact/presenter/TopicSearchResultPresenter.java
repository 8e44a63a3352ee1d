/*
 * Pages through topic search results for a keyword or label fixed at construction. load restarts
 * at page 0 and loadMore advances one page, and both go through loadData. loadData sends the id of
 * the user read from the "user" tag at construction. The view gets success, message, an end flag
 * and the page's items.
 */
package com.miviro.medical.interact.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 微话题话题结果presenter
 */
public class TopicSearchResultPresenter extends BasePresenter<ILoadMoreView> {

    int page = 0;
    String key;
    String label;
    User user;

    public TopicSearchResultPresenter(ILoadMoreView iCommonView,String key,String label) {
        super(iCommonView);
        this.key = key;
        this.label = label;
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void loadMore() {
        page++;
        loadData();
    }

    /**
     * Loads from the first page.
     */
    public void load() {
        page = 0;
        loadData();
    }

    private void loadData() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",user.getId());
        map.put("searchWord", TextUtils.isEmpty(key)?"":key);
        map.put("labelId", TextUtils.isEmpty(label)?"":label);
        // A non-empty label makes this a label search with that labelId; otherwise it is a keyword
        // search. For example, key "x" and label "" send type "KEYSEARCH" with searchWord "x" and
        // an empty labelId.
        map.put("type", TextUtils.isEmpty(label)?"KEYSEARCH":"LABELSEARCH");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");

        MiviroService.api().getTopicList(map).compose(new AppTransformer<>(getView()))
                .subscribe(listResponse -> {
                    Items items = new Items();
                    if(!listResponse.isSuccess()) {
                        // On failure the view gets an empty list and isEnd true, which stops
                        // further paging.
                        getView().onLoadResult(false,listResponse.msg,true,items);
                        return ;
                    }
                    if(listResponse.data!=null && listResponse.data.list!=null){
                        items.addAll(listResponse.data.list);
                    }
                    // This guards against null data when adding items and when calling data.isEnd();
                    // no data counts as the end.
                    getView().onLoadResult(true,listResponse.msg,listResponse.data==null || listResponse.data.isEnd(),items);
                });
    }
}

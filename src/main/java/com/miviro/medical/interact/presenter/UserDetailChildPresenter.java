/*
 * Pages through one user's topics of a given type, both fixed at construction. load restarts at
 * page 0 and loadMore advances one page. loadData sends that user id and type with an empty search
 * word and label, 20 per page. It hands the view success, message, end flag and items.
 */
package com.miviro.medical.interact.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 用户详情子页 presenter
 */
public class UserDetailChildPresenter extends BasePresenter<ILoadMoreView> {

    int page = 0;
    private String type;
    private String userId ;

    public UserDetailChildPresenter(ILoadMoreView iCommonView,String type,String userId) {
        super(iCommonView);
        this.type = type;
        this.userId = userId;
    }

    public void load() {
        page = 0;
        loadData();
    }

    public void loadMore() {
        page++;
        loadData();
    }

    private void loadData(){
        getView().showProgress(true);
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("searchWord", "");
        map.put("labelId", "");
        map.put("type", type);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");

        MiviroService.api().getTopicList(map).compose(new AppTransformer<>(getView()))
                .subscribe(listResponse -> {
                    Items items = new Items();
                    if(!listResponse.isSuccess()) {
                        // On failure the view gets an empty list and isEnd true, so no further
                        // page is requested.
                        getView().onLoadResult(false,listResponse.msg,true,items);
                        return ;
                    }
                    if(listResponse.data!=null && listResponse.data.list!=null){
                        items.addAll(listResponse.data.list);
                    }
                    // When there is no data object, isEnd is reported as true.
                    getView().onLoadResult(true,listResponse.msg,listResponse.data==null || listResponse.data.isEnd(),items);
                });
    }
}

/*
 * Pages through hospitals that match a keyword, 20 to a page. load() starts again from page 0, and
 * loadMore() asks for the next page. Each result goes to the view together with a flag that marks
 * the last page.
 */
package com.welsatix.technology.pub.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;

import me.drakeet.multitype.Items;

public class HospitalSearchPresenter extends BasePresenter<ILoadMoreView> {
    /**
     * The page counter is 0-based. Two loadMore calls after load ask for pages 1 and 2.
     */
    int page = 0;//当前页码

    public HospitalSearchPresenter(ILoadMoreView view) {
        super(view);
    }

    public void load(String key) {
        page=0;
        loadData(key);
    }
    public void loadMore(String key) {
        page++;
        loadData(key);
    }

    private void loadData(String key) {
        // A null or empty key is sent as "" so that the request always carries a keyword.
        String keyword= TextUtils.isEmpty(key)?"":key;
        getView().showProgress(true);
        MiviroService.api()
                .getHospitals(keyword, String.valueOf(page), "20")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (!response.isSuccess()) {
                        // On failure the third flag is true, so no further page is offered.
                        getView().onLoadResult(false, response.msg, true, items);
                        return;
                    }
                    if (response.data != null&&response.data.list!=null) items.addAll(response.data.list);
                    // A null data block is also treated as the last page.
                    getView().onLoadResult(true, response.msg, response.data == null || response.data.isEnd(), items);
                });
    }
}

/*
 * Pages through the current user's points records, 20 per request, and hands each page to an
 * ILoadMoreView. One params map holds the fixed user id and page size. load sets the time window
 * and resets to page 0, and loadMore moves to the next page; both go through loadData. load must
 * run before loadMore, or the map has no time range to send.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.me.mutitype.mode.Integral;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class IntegralDetailPresenter extends BasePresenter<ILoadMoreView> {
    /**
     * Zero-based page index, sent to the server as pageNum.
     */
    int page = 0;
    long startTime = 0;
    long endTime = 0;
    User user;
    /**
     * The same map is used for every request, so each key stays until it is overwritten.
     */
    Map<String, String> params;

    public IntegralDetailPresenter(ILoadMoreView iCommonView) {
        super(iCommonView);
        user = MiviRoApp.getInstance().getTag("user");
        params = new HashMap<>();
        params.put("userId", user.getId());
        params.put("pageSize", "20");
    }

    public void load(long startTime, long endTime) {
        page = 0;
        this.startTime = startTime;
        this.endTime = endTime;
        params.put("pageNum", String.valueOf(page));
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        loadData();
    }

    public void loadMore() {
        page++;
        params.put("pageNum", String.valueOf(page));
        loadData();
    }

    private void loadData() {
        MiviroService.api().getIntegralFlow(params).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null && response.data.list != null) {
                        // Number entries continuously across pages of 20
                        int index = page * 20;
                        for (Integral integral : response.data.list) {
                            // The numbering continues across pages: page 2 starts at 2 * 20 = 40,
                            // so its entries get 40, 41, and so on.
                            integral.number = index;
                            index++;
                            items.add(integral);
                        }
                    }
                    // The end flag is also true when data is null, so a page that comes back
                    // without data stops further paging.
                    getView().onLoadResult(response.isSuccess(), response.msg,
                            response.data == null || response.data.isEnd(), items);
                });
    }
}

/*
 * Pages through the current user's points flow for a time window, 20 rows per page. load resets to
 * page 0 and writes the window into a shared params map, and loadMore advances the page in that
 * same map. loadData posts the map, numbers each returned item by its absolute position and hands
 * the list to the load-more view. load must run before loadMore so that the time keys are already
 * in the map.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.PageInfo;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.me.mutitype.mode.Integral;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class IntegralDetailPresenter extends BasePresenter<ILoadMoreView> {
    /**
     * Zero-based page index, kept in step with the "pageNum" entry in params.
     */
    int page = 0;
    long startTime = 0;
    long endTime = 0;
    /**
     * Read once when the presenter is built, so the user id stays fixed for the presenter's
     * lifetime.
     */
    User user = (User) MiviRoApp.getInstance().getTag("user");
    Map<String, String> params = new HashMap<>();

    public IntegralDetailPresenter(ILoadMoreView iCommonView) {
        super(iCommonView);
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
        // The page is advanced before the request is made.
        page++;
        params.put("pageNum", String.valueOf(page));
        loadData();
    }

    private void loadData() {
        MiviroService.api().getIntegralFlow(params).compose(new AppTransformer<Response<PageInfo<Integral>>>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null && response.data.list != null) {
                        // Numbering starts at page * 20, matching the pageSize of 20 set in the
                        // constructor; for example, page 2 numbers its items 40, 41 and so on.
                        int number = page * 20;
                        for (Integral i : response.data.list) {
                            i.number = number++;
                            items.add(i);
                        }
                    }
                    // A missing payload is reported as the end of the list.
                    getView().onLoadResult(response.isSuccess(), response.msg, response.data == null || response.data.isEnd(), items);
                });
    }
}

/*
 * Pages the transaction records between two times. refresh resets to page zero and stores the time
 * range. loadMore advances the page and reuses the stored range. Each page's items go to the view
 * with a flag saying whether the list has ended.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.me.mutitype.mode.RecordInfo;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class DealRecordPresenter extends BasePresenter<DealRecordPresenter.View> {
    int page = 0;
    User user;
    /**
     * Until refresh runs, both times stay -1, and loadMore would send them as "-1".
     */
    long startTime = -1, endTime = -1;

    public DealRecordPresenter(View view) {
        super(view);
        user = (User) MiviRoApp.getInstance().getTag("user");
    }

    private void load(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        Map<String, String> params = new HashMap<>();
        params.put("type", "");
        params.put("pageNum", String.valueOf(page));
        // Page size is fixed at 20. Example: refresh(s, e) followed by loadMore() sends pageNum
        // "0" and then "1", both with the same s and e.
        params.put("pageSize", "20");
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));

        MiviroService.api().getDealRecord(params)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (!response.isSuccess()) {
                        // A failure reports hasLoadedAll as true with an empty list.
                        getView().onListLoadResult(false, response.msg, true, items);
                        return;
                    }

                    if (response.data != null && response.data.list != null) {
                        // Only the first page gets the RecordInfo(true) header row, so later pages
                        // never repeat it.
                        if (page == 0) {
                            items.add(new RecordInfo(true));
                        }
                        items.addAll(response.data.list);
                    }

                    // A missing data object also counts as loaded-all, so the view stops asking
                    // for more.
                    getView().onListLoadResult(true, response.msg, response.data == null || response.data.isEnd(), items);
                });
    }

    public void refresh(long startTime, long endTime) {
        page = 0;
        load(startTime, endTime);
    }

    public void loadMore() {
        page++;
        load(startTime, endTime);
    }

    public interface View extends IBaseView.IFragmentView {
        void onListLoadResult(boolean success, String msg, boolean hasLoadedAll, Items items);
    }
}

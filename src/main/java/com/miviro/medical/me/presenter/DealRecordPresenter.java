/*
 * Pages through deal records twenty at a time. refresh resets the shared page counter to 0 and
 * loadMore advances it before loading.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.me.mutitype.mode.RecordInfo;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class DealRecordPresenter extends BasePresenter<DealRecordPresenter.View> {
    User user = (User) MiviRoApp.getInstance().getTag("user");

    int page = 0;

    public DealRecordPresenter(View mView) {
        super(mView);
    }

    /**
     * Sends an empty type and "-1" for both time bounds. On page 0, a RecordInfo(true) item is
     * placed ahead of the returned records.
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        params.put("startTime", "-1");
        params.put("endTime", "-1");
        MiviroService.api()
                .getDealRecord(params)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (!response.isSuccess()) {
                        getView().onListLoadResult(false, response.msg, true, items);
                    } else {
                        if (response.data != null && response.data.list != null) {
                            if (page == 0) {
                                items.add(new RecordInfo(true));
                            }
                            items.addAll(response.data.list);
                        }
                        // isEnd is true when data is missing or the page reports its end; a failed
                        // request also reports isEnd true, with an empty item list.
                        getView().onListLoadResult(true, response.msg, response.data == null || response.data.isEnd(), items);
                    }
                });
    }

    public void refresh() {
        page = 0;
        load();
    }

    /**
     * The page is incremented before the request, whatever its outcome.
     */
    public void loadMore() {
        page++;
        load();
    }

    public interface View extends IBaseView.IFragmentView {
        void onListLoadResult(boolean success, String msg, boolean isEnd, Items items);
    }
}

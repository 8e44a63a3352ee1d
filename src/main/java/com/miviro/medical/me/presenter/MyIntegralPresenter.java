/*
 * Fetches the user's points totals together with the first page of their points history, then
 * hands the view the history items and both totals. The two requests are zipped. The combining
 * function stores the totals in fields as a side effect and passes only the history response on,
 * so the subscriber reads totals written just before it runs. getMallUrl is a separate request
 * whose string result goes straight to the view.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.me.mutitype.mode.Integral;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyIntegralPresenter extends BasePresenter<MyIntegralPresenter.View> {

    /**
     * Kept across loads: if the totals of a load cannot be read, the values from the previous load
     * remain, or "0" before any load succeeded.
     */
    String totalIntegral = "0";
    String restIntegral = "0";
    User user;

    public MyIntegralPresenter(View view, User user) {
        super(view);
        this.user = user;
    }

    public void load() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getId());
        // Always the first page of 10 entries, covering startTime -1 up to the current time in
        // milliseconds.
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        map.put("startTime", "-1");
        map.put("endTime", String.valueOf(new Date().getTime()));
        getView().showProgress(true);

        Observable.zip(MiviroService.api().getUserIntegral(),
                MiviroService.api().getIntegralFlow(map),
                (jsonObjectResponse, pageInfoResponse) -> {
                    // Any exception while reading either total, such as missing data or a missing
                    // key, is swallowed and leaves the fields as they were; if the first read
                    // succeeds and the second throws, only totalIntegral changes.
                    try {
                        totalIntegral = jsonObjectResponse.data.get("totalIntegrals").getAsString();
                        restIntegral = jsonObjectResponse.data.get("restIntegrals").getAsString();
                    } catch (Exception e) {

                    }

                    return pageInfoResponse;
                }).compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null && response.data.list != null) {
                        int length = 0;
                        for (Integral i :
                                response.data.list) {
                            // Each entry gets its position and a flag for the final one; with
                            // three entries the numbers are 0, 1 and 2, and only the third has
                            // last set to true.
                            i.number = length;
                            i.last = length == response.data.list.size() - 1;
                            length++;
                            items.add(i);
                        }
                    }
                    getView().onLoadResult(response.isSuccess(),
                            response.msg,
                            items, totalIntegral, restIntegral);
                });


    }

    public void getMallUrl() {
        getView().showProgress(true);


        MiviroService.api().getIntegralMallUrl(user.getId())
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    getView().onMallUrlResult(response.isSuccess(), response.msg, response.data);
                });


    }

    public interface View extends IBaseView.IFragmentView {

        void onLoadResult(boolean isSuccess, String msg, Items items, String totalIntegral, String restIntegral);

        void onMallUrlResult(boolean isSuccess, String msg, String data);
    }

}

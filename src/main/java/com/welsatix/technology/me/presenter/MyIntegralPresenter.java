/*
 * Shows the user's point totals together with the first page of their point history, and fetches
 * the link to the points mall. load zips two requests. The totals call only updates the
 * totalIntegral and restIntegral fields. The history response becomes the result passed to the
 * view along with those two fields. getMallUrl is a separate request whose data is handed over as
 * a String.
 */
package com.welsatix.technology.me.presenter;

import com.google.gson.JsonObject;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.PageInfo;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.me.mutitype.mode.Integral;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyIntegralPresenter extends BasePresenter<MyIntegralPresenter.View> {
    User user;

    public interface View extends IBaseView.IFragmentView  {
        void onLoadResult(boolean isSuccess, String message, Items data, String totalIntegral, String restIntegral);
        void onMallUrlResult(boolean isSuccess, String message, String url);
    }

    /**
     * Both start at "0" and keep their last parsed values across loads, because a failed parse
     * leaves them unchanged.
     */
    String totalIntegral = "0";
    String restIntegral = "0";

    public MyIntegralPresenter(View iCommonView, User user) {
        super(iCommonView);
        this.user = user;
    }

    public void load() {
        Map<String, String > params = new HashMap<>();
        params.put("userId", user.getId());
        params.put("pageNum", "0");
        params.put("pageSize", "10");
        // History is requested from a startTime of -1 up to the current time in milliseconds; only
        // the first page of 10 is fetched.
        params.put("startTime", "-1");
        params.put("endTime", String.valueOf(new Date().getTime()));
        getView().showProgress(true);
        Observable.zip(MiviroService.api().getUserIntegral(),
                MiviroService.api().getIntegralFlow(params), (r1, r2) -> {
                    // Any error while reading the two totals, such as missing data or keys, is
                    // swallowed so the history still reaches the view.
                    try {
                        totalIntegral = ((JsonObject)r1.data).get("totalIntegrals").getAsString();
                        restIntegral = ((JsonObject)r1.data).get("restIntegrals").getAsString();
                    } catch (Exception e) {
                    }
                    // The combined result is the history response, so the success flag and message
                    // given to the view reflect that call alone.
                    return r2;

        }).compose(new AppTransformer<>(getView()))
          .subscribe(response -> {
              Items items = new Items();
              if (response.data != null && ((PageInfo)response.data).list != null) {
                  int number = 0;
                  for (Integral integral : (List<Integral>)((PageInfo)response.data).list) {
                      // Each entry gets its zero-based position and a flag for the final one: with
                      // three entries the numbers are 0, 1, 2 and only the third is marked last.
                      integral.number = number;
                      integral.last = number == (((PageInfo)response.data).list.size()-1);
                      number ++;
                      items.add(integral);
                  }
              }
              getView().onLoadResult(response.isSuccess(), response.msg, items, totalIntegral, restIntegral);
        });
    }

    public void getMallUrl() {
        getView().showProgress(true);
        MiviroService.api().getIntegralMallUrl(user.getId() )
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // The response data is cast to String and passed on as the mall URL, alongside
                    // the response's own success flag and message.
                    getView().
                            onMallUrlResult(response.isSuccess(), response.msg, (String)response.data);
                });
    }
}

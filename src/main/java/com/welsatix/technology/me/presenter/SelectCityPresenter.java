/*
 * Supplies a city-picker view with a fixed list of hot cities and with a city list fetched from
 * the server by name. The two results come back through separate View callbacks.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.me.mutitype.CityWrapper;

import java.util.List;

import me.drakeet.multitype.Items;

public class SelectCityPresenter extends BasePresenter<SelectCityPresenter.View> {

    public SelectCityPresenter(View view) {
        super(view);
    }

    /**
     * Builds nine fixed names locally and reports at once, so no progress indicator is shown.
     */
    public void loadHotCity() {
        Items items = new Items();
        items.add("北京");
        items.add("上海");
        items.add("广州");
        items.add("深圳");
        items.add("武汉");
        items.add("杭州");
        items.add("南京");
        items.add("天津");
        items.add("重庆");
        getView().onHotCityResult(true, items, "");
    }


    public void loadCityList(String cityName) {
        getView().showProgress(true);
        // The callback receives the success flag, then the data, then the message, in the same
        // order as onHotCityResult.
        MiviroService.api().getCityList(cityName)
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> getView().onCityListResult(resp.isSuccess(), resp.data, resp.msg));
    }


    public interface View extends IBaseView.IFragmentView {
        void onHotCityResult(boolean isSuccess, Items data, String msg);

        void onCityListResult(boolean isSuccess, List<CityWrapper> data, String msg);
    }

}

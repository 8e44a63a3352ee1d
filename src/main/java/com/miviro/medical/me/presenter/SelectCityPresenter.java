/*
 * Feeds the city picker with two lists. The hot-city list is built in memory and delivered at
 * once. The full city list is fetched from the server by a search key. Each list reaches the view
 * through its own callback, so the two can be shown independently.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.me.mutitype.CityWrapper;

import java.util.List;

import me.drakeet.multitype.Items;

public class SelectCityPresenter extends BasePresenter<SelectCityPresenter.View> {
    public SelectCityPresenter(View baseView) {
        super(baseView);
    }

    /**
     * Nine fixed names in display order, sent without a request or progress indicator.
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

    public void loadCityList(String key) {
        getView().showProgress(true);
        // onCityListResult takes the data before the message, so the response fields are passed in
        // that order.
        MiviroService.api().getCityList(key).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onCityListResult(response.isSuccess(), response.data, response.msg));
    }

    public interface View extends IBaseView.IFragmentView {
        void onHotCityResult(boolean success, Items result, String msg);

        void onCityListResult(boolean success, List<CityWrapper> result, String msg);
    }
}

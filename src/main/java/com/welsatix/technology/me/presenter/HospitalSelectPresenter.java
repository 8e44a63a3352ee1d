/*
 * Fills the view with thirty copies of one fixed hospital name, built locally without any network
 * call, and always reports success with an empty message.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class HospitalSelectPresenter extends BasePresenter<ICommonView> {
    public HospitalSelectPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void load() {
        Items items = new Items();
        for (int i = 0; i < 30; i++) {
            items.add("省立同德医院");
        }

        getView().onLoadResult(true, items, "");

    }
}

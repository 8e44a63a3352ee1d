/*
 * Fills the list with thirty copies of the same hospital name string and reports it to the view as
 * a successful load, with no network request.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class HospitalSelectPresenter extends BasePresenter<ICommonView> {
    public HospitalSelectPresenter(ICommonView mView) {
        super(mView);
    }

    public void load() {
        Items items = new Items();
        for (int i = 0; i < 30; i++) {
            items.add("省立同德医院");
        }
        getView().onLoadResult(true, items, "");
    }
}

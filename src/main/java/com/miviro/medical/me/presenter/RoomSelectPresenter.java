/*
 * Supplies the room choice list without any request: load fills 30 copies of one department name
 * and hands them to the view as a success with an empty message.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class RoomSelectPresenter extends BasePresenter<ICommonView> {
    public RoomSelectPresenter(ICommonView baseView) {
        super(baseView);
    }

    public void load() {
        Items items = new Items();
        for (int i = 0; i < 30; i++) {
            items.add("儿科");
        }
        getView().onLoadResult(true, items, "");
    }
}

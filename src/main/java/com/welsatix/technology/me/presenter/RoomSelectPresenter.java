/*
 * Gives the common view thirty copies of one fixed entry, built locally with no server call, and
 * reports success with an empty message.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class RoomSelectPresenter extends BasePresenter<ICommonView> {
    public RoomSelectPresenter(ICommonView view) {
        super(view);
    }

    public void load() {
        Items items = new Items();
        for (int i = 0; i < 30; i++) {
            items.add("儿科");
        }
        getView().onLoadResult(true, items, "");
    }
}

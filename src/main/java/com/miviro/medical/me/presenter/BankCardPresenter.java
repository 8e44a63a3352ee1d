/*
 * Builds a fixed list of two default-constructed BankCard items without any network call and hands
 * it to the view as a successful load with an empty message.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.me.mutitype.mode.BankCard;

import me.drakeet.multitype.Items;

public class BankCardPresenter extends BasePresenter<ICommonView> {
    public BankCardPresenter(ICommonView mView) {
        super(mView);
    }

    public void load() {
        Items items = new Items();
        items.add(new BankCard());
        items.add(new BankCard());
        getView().onLoadResult(true, items, "");
    }
}

/*
 * Feeds the view a fixed list of two default BankCard items, built synchronously without any
 * network call, and always reports success with an empty message.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.me.mutitype.mode.BankCard;

import me.drakeet.multitype.Items;

public class BankCardPresenter extends BasePresenter<ICommonView> {
    public BankCardPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void load() {
        Items items = new Items();
        items.add(new BankCard());
        items.add(new BankCard());


        getView().onLoadResult(true, items, "");
    }
}

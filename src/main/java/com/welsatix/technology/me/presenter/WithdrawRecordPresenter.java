/*
 * Gives the common view ten locally built Integral items numbered 0 to 9; only the last one gets
 * true as its second argument. No server call is made.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.me.mutitype.mode.Integral;

import me.drakeet.multitype.Items;

public class WithdrawRecordPresenter extends BasePresenter<ICommonView> {
    public WithdrawRecordPresenter(ICommonView view) {
        super(view);
    }

    public void load() {
        Items items = new Items();
        for (int i = 0; i < 10; i++) {
            items.add(new Integral(i, i == 9));
        }
        getView().onLoadResult(true, items, "");
    }
}

/*
 * Supplies the withdraw record list locally. load creates ten Integral entries numbered 0 to 9,
 * with the second argument true only for the last, and passes them to the view as a success with
 * an empty message.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.me.mutitype.mode.Integral;

import me.drakeet.multitype.Items;

public class WithdrawRecordPresenter extends BasePresenter<ICommonView> {
    public WithdrawRecordPresenter(ICommonView baseView) {
        super(baseView);
    }

    public void load(){
        Items items = new Items();
        for (int i = 0; i < 10; i++)
            items.add(new Integral(i,i==9?true:false));
        getView().onLoadResult(true,items,"");
    }
}

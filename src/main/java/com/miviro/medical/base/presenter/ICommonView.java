/*
 * A fragment view that receives a one-shot load result with its items and an error message.
 */
package com.miviro.medical.base.presenter;

import me.drakeet.multitype.Items;

public interface ICommonView extends IBaseView.IFragmentView {

    void onLoadResult(boolean result, Items items,String errMsg);

}

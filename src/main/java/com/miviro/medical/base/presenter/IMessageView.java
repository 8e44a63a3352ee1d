/*
 * A fragment view that receives only a success flag and an error message from a load.
 */
package com.miviro.medical.base.presenter;

public interface IMessageView extends IBaseView.IFragmentView {

    void onLoadResult(boolean result, String errMsg);

}

/*
 * A fragment view that receives paged results, with a stopLoadMore flag passed alongside the items
 * and error message.
 */
package com.miviro.medical.base.presenter;

import me.drakeet.multitype.Items;

public interface ILoadMoreView extends IBaseView.IFragmentView {

    void onLoadResult(boolean result, String errMsg, boolean stopLoadMore, Items items);

}

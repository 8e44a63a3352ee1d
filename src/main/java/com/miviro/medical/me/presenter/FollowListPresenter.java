/*
 * Loads either the fan list or the follow list for any given user id and hands the entries to an
 * ICommonView as Items. The two methods differ only in the endpoint they call.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class FollowListPresenter extends BasePresenter<ICommonView> {
    public FollowListPresenter(ICommonView mView) {
        super(mView);
    }

    public void loadFanList(String userId) {
        getView().showProgress(true);
        MiviroService.api()
                .getUserFanList(userId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    // Null data yields an empty list, and the success flag is forwarded unchanged,
                    // so the view can get success with no items or failure with an empty list.
                    if (response.data != null) {
                        items.addAll(response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }

    public void loadFollowList(String userId) {
        getView().showProgress(true);
        MiviroService.api()
                .getUserFollowList(userId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null) {
                        items.addAll(response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }
}

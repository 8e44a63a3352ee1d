/*
 * Loads either a user's fans or the users they follow into one list for the view; both methods
 * have the same shape and differ only in the endpoint they call.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class FollowListPresenter extends BasePresenter<ICommonView> {
    public FollowListPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }


    public void loadFanList(String userId) {
        getView().showProgress(true);
        MiviroService.api().getUserFanList(userId).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    // Null data still gives an empty Items, so the view always gets a non-null
                    // list together with the server's success flag and message.
                    if (response.data != null) {
                        items.addAll(response.data);
                    }

                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }

    public void loadFollowList(String userId) {
        getView().showProgress(true);
        MiviroService.api().getUserFollowList(userId).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null) {
                        items.addAll(response.data);
                    }

                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }
}

/*
 * Loads the fan list or the follow list of another user, identified by objId, and passes it to an
 * ICommonView. Each call reads the current user from the application's "user" tag and sends that
 * id alongside objId. A null data block yields an empty Items list, while the success flag still
 * comes from the response.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class OthersFollowListPresenter extends BasePresenter<ICommonView> {

    User me;

    public OthersFollowListPresenter(ICommonView view) {
        super(view);
    }

    public void loadFanList(String objId) {
        // Read on each call, so a change of logged-in user is picked up without a new presenter.
        me = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api()
                .getOtherUserFanList(me.getId(),objId)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null) {
                        items.addAll(response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });

    }

    /**
     * Same flow as loadFanList; only the request differs.
     */
    public void loadFollowList(String objId) {
        me = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api()
                .getOtherUserFollowList(me.getId(),objId)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null) {
                        items.addAll(response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }
}

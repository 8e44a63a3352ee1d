/*
 * Fetches the fan list or the follow list of another user, as seen by the current user, and passes
 * each through ICommonView.onLoadResult. Both methods send the viewer's id and the other user's id
 * and treat the response data as a collection.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;

import java.util.Collection;

import me.drakeet.multitype.Items;

public class OthersFollowListPresenter extends BasePresenter<ICommonView> {

    User me;



    public OthersFollowListPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void loadFanList(String otherId) {
        // Read from the application's "user" tag on each call; it must be set, since its id is
        // sent.
        me = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().getOtherUserFanList(me.getId(), otherId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    // Null data gives an empty list, still reported with the response's own
                    // success flag and message.
                    if (response.data != null) {
                        items.addAll((Collection) response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }

    /**
     * Same flow as loadFanList, using the follow-list request.
     */
    public void loadFollowList(String otherId) {
        me = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().getOtherUserFollowList(me.getId(), otherId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null) {
                        items.addAll((Collection) response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }
}

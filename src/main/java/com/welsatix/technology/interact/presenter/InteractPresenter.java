/*
 * Loads the label tabs for the interact screen. A logged-out user gets an empty list at once, with
 * no request. For a logged-in user, the labels saved under "USER" are fetched, and each fetched
 * label's type is rewritten to "LABELSEARCH" before it reaches the View through onLoadResult.
 */
package com.welsatix.technology.interact.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class InteractPresenter extends BasePresenter<InteractPresenter.View> {
    public InteractPresenter(View view) {
        super(view);
    }

    public void load() {
        User user = (User) BaseApp.getInstance().getTag("user");
        // Both a missing user and one that is not logged in take this path. It is reported as
        // success with an empty list and no progress shown.
        if (user == null || !user.isLogined()) {
            List<Label> labels = new ArrayList<>();
            getView().onLoadResult(true, labels, "");
        } else {
            getView().showProgress(true);
            MiviroService.api().getLabelsByUser(user == null ? "" : user.getId(), "USER").compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // Labels are changed in place, so the list handed to the view carries
                            // the new type. Null data is passed on as null.
                            if (response.data != null) {
                                for (Label l : response.data) {
                                    l.type = "LABELSEARCH";
                                }
                            }
                            getView().onLoadResult(true, response.data, response.msg);
                        } else {
                            getView().onLoadResult(response.isSuccess(), null, response.msg);
                        }
                    });
        }
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, List<Label> labels, String msg);
    }
}

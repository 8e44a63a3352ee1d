/*
 * Backs the interest-label screen: it loads the label catalogue, checks whether the user already
 * has labels, and saves a selection. load flattens the catalogue into one list in which each
 * first-level label becomes a Title header followed by its second-level labels. loadUserLabels
 * reports only whether the user's own list is empty. saveLabels joins the chosen ids into one
 * string and posts it for the current user. Each call shows progress first and answers through one
 * method of the nested View.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import java.util.List;

import me.drakeet.multitype.Items;

public class InterestPresenter extends BasePresenter<InterestPresenter.View> {
    public InterestPresenter(View iFragmentView) {
        super(iFragmentView);
    }

    public void load() {
        getView().showProgress(true);
        MiviroService.api().getLabels("TOPICONE")
                .compose(new AppTransformer<Response<List<Label>>>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess() && response.data != null) {
                        Items items = new Items();
                        for (Label l : response.data) {
                            // Each header is followed by its children; for example, two groups
                            // with 3 and 2 children give 7 items: Title, 3 labels, Title, 2
                            // labels.
                            items.add(new Title(l.name));
                            if (l.labelTwo != null)
                                items.addAll(l.labelTwo);
                        }
                        getView().onLoadResult(true, items, response.msg);
                    } else {
                        getView().onLoadResult(false, null, response.msg);
                    }
                });
    }

    public void loadUserLabels() {
        getView().showProgress(true);
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().getLabelsByUser(user.getId(), "USER")
                .compose(new AppTransformer<Response<List<Label>>>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        if (response.data != null) {
                            for (Label l : response.data) {
                                // Each returned label is tagged "LABELSEARCH", but the list itself
                                // is never passed to the view; only whether it is empty is
                                // reported.
                                l.type = "LABELSEARCH";
                            }
                        }
                        // The second flag is true when the user has no saved labels, meaning the
                        // data is null or empty. A failed request still reports success as true,
                        // with that flag false.
                        getView().onUserLabelResult(true, response.data == null || response.data.isEmpty());
                    } else {
                        getView().onUserLabelResult(true, false);
                    }
                });
    }

    public void saveLabels(List<String> ids) {
        getView().showProgress(true);
        StringBuilder label = new StringBuilder();
        int i = 0;
        // Ids are joined with commas and no trailing separator, so ["3","7","9"] becomes "3,7,9";
        // an empty list sends an empty string.
        for (String id : ids) {
            if (i == 0) {
                label.append(id);
            } else {
                label.append("," + id);
            }
            i++;
        }
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().saveLabels(user.getId(), "USER", label.toString())
                .compose(new AppTransformer<Response>(getView()))
                .subscribe(response -> {
                    getView().onSaveResult(response.isSuccess(), response.msg);
                });
    }


    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items items, String msg);

        void onSaveResult(boolean success, String msg);

        void onUserLabelResult(boolean success, boolean first);
    }
}

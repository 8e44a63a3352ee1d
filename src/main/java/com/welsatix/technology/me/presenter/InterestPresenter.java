/*
 * Loads the interest label catalogue, checks whether the user already has labels, and saves the
 * ids the user picks. The catalogue is flattened into one list: each top-level label becomes a
 * Title header, followed by its second-level labels. Each call shows progress and reports through
 * one of the View's three callbacks.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;

import java.util.List;

import me.drakeet.multitype.Items;

public class InterestPresenter extends BasePresenter<InterestPresenter.View> {
    public InterestPresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        MiviroService.api().getLabels("TOPICONE")
                .compose(new AppTransformer<>(getView())).subscribe(response -> {
                    if (response.isSuccess() && response.data != null) {
                        Items items = new Items();
                        for (Label label : response.data) {
                            items.add(new Title(label.name));
                            if (label.labelTwo != null) {
                                // Child labels go directly after their parent's header, so the
                                // list reads header, children, header, children.
                                items.addAll(label.labelTwo);
                            }
                        }
                        getView().onLoadResult(true, items, response.msg);
                    } else {
                        // A failed or empty response gives the view null items rather than an
                        // empty list.
                        getView().onLoadResult(false, null, response.msg);
                    }
                }
        );
    }

    public void loadUserLabels() {
        getView().showProgress(true);
        User user = BaseApp.getInstance().getTag("user");
        MiviroService.api().getLabelsByUser(user.getId(), "USER")
                .compose(new AppTransformer<>(getView())).subscribe(response -> {
            if (response.isSuccess()) {
                if (response.data != null) {
                    for (Label label : response.data) {
                        label.type = "LABELSEARCH";
                    }
                }
                // isFirst is true when the user has no saved labels; a null list or [] both give
                // true.
                getView().onUserLabelResult(true, response.data == null || response.data.isEmpty());
            } else {
                // A failed request still reports success as true, with isFirst false.
                getView().onUserLabelResult(true, false);
            }
        });
    }

    public void saveLabels(List<String> list) {
        getView().showProgress(true);
        // Joins the ids with commas and no leading comma, so ["3","7","9"] becomes "3,7,9" and an
        // empty list sends "".
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (String id : list) {
            if (i == 0) {
                stringBuilder.append(id);
            } else {
                stringBuilder.append("," + id);
            }
            i++;
        }
        User user = BaseApp.getInstance().getTag("user");
        MiviroService.api().saveLabels(user.getId(), "USER", stringBuilder.toString())
                .compose(new AppTransformer<>(getView())).subscribe(response -> {
            getView().onSaveResult(response.isSuccess(), response.msg);
        });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items items, String message);

        void onSaveResult(boolean success, String message);

        void onUserLabelResult(boolean success, boolean isFirst);
    }
}

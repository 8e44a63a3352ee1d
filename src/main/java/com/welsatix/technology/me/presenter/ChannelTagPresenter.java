/*
 * Loads the two-level label tree of type "TOPICONE" and marks the labels the caller has already
 * chosen. The header list always holds one fixed Label. The body list holds a Title for each
 * top-level label followed by its second-level labels. Both lists reach the view in one callback.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;

import java.util.List;

import me.drakeet.multitype.Items;

public class ChannelTagPresenter extends BasePresenter<ChannelTagPresenter.View> {
    public ChannelTagPresenter(View view) {
        super(view);
    }

    public void load(List<Label> selectLabels) {
        // The header list is built before the request and is passed in both the success and the
        // failure callback.
        Items headerItems = new Items();
        headerItems.add(new Label("发现"));

        MiviroService.api().getLabels("TOPICONE")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess() && response.data != null) {
                        Items items = new Items();
                        for (Label label : response.data) {
                            items.add(new Title(label.name));
                            if (label.labelTwo != null) {
                                // With a selection, each second-level label whose id equals any
                                // selected id gets selected = true. Unmatched labels keep the flag
                                // they arrived with and are never set to false. Example: selected
                                // ids {a} over children [a, b] marks only a.
                                if (selectLabels != null) {
                                    for (Label lab1 : label.labelTwo) {
                                        for (Label selected : selectLabels) {
                                            // Stops scanning at the first match, since one match
                                            // is enough to mark the label.
                                            if (selected.id.equals(lab1.id)) {
                                                lab1.selected = true;
                                                break;
                                            }

                                        }
                                        items.add(lab1);
                                    }
                                } else {
                                    items.addAll(label.labelTwo);
                                }
                            }
                        }
                        getView().onLoadResult(true, "", headerItems, items);
                    } else {
                        // On failure the body list is null, not empty.
                        getView().onLoadResult(false, response.msg, headerItems, null);
                    }
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Items headerItems, Items items);
    }
}

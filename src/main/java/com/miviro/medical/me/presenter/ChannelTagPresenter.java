/*
 * Loads the two-level label tree of type "TOPICONE" and flattens it for a tag-picking screen,
 * returning a fixed default list alongside it. Each first-level label becomes a Title row followed
 * by its second-level labels. Labels the caller has already chosen are marked selected.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import java.util.List;

import me.drakeet.multitype.Items;

public class ChannelTagPresenter extends BasePresenter<ChannelTagPresenter.View> {
    public ChannelTagPresenter(View mView) {
        super(mView);
    }

    /**
     * labels is the caller's current selection and may be null, in which case nothing is marked.
     * defaults always holds the single "发现" label and is passed back on failure too, together with
     * null data.
     */
    public void load(List<Label> labels) {
        Items defaults = new Items();
        defaults.add(new Label("发现"));
        MiviroService.api()
                .getLabels("TOPICONE")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess() && response.data != null) {
                        Items items = new Items();
                        for (Label label : response.data) {
                            items.add(new Title(label.name));
                            if (label.labelTwo != null) {
                                if (labels != null) {
                                    // mark the second-level labels that are already selected
                                    for (Label l : label.labelTwo) {
                                        for (Label tag : labels) {
                                            // Matching is by id only. Example: a selection with id
                                            // 5 and children with ids 4, 5 and 6 flags only child
                                            // 5. Flags are only ever set to true on the
                                            // server-returned objects, never cleared.
                                            if (tag.id.equals(l.id)) {
                                                l.selected = true;
                                                break;
                                            }
                                        }
                                        items.add(l);
                                    }
                                } else {
                                    items.addAll(label.labelTwo);
                                }
                            }
                        }
                        getView().onLoadResult(true, "", defaults, items);
                    } else {
                        getView().onLoadResult(false, response.msg, defaults, null);
                    }
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Items labels, Items datas);
    }
}

/*
 * Loads the topic label tree for a channel editor, splits it into labels the user has already
 * picked and labels still available, and saves a picked set back for the logged-in user. The
 * constructor turns the passed selection into a comma-joined id string, and load tests each
 * second-level label against that string. saveLabels builds its own joined string from the list it
 * is given and does not read that field. Results go to the View through onLoadResult and
 * onSaveResult.
 */
package com.welsatix.technology.interact.presenter;

import android.text.TextUtils;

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

public class ChannelManagerPresenter extends BasePresenter<ChannelManagerPresenter.View> {
    /**
     * Comma-joined ids from the constructor, for example "5,9,12". It stays empty unless more than
     * three labels were passed.
     */
    String labels = "";

    public ChannelManagerPresenter(View view, List<Label> selected) {
        super(view);
        if (null != selected) {
            if (selected.size() > 3) {
                int n = 0;
                for (Label label : selected) {
                    // A label with no labelId takes its id. The change is written into the
                    // caller's Label object itself.
                    if (TextUtils.isEmpty(label.labelId)) {
                        label.labelId = label.id;
                    }
                    // n counts the labels joined so far, so only the first one goes in without a
                    // leading comma: ids 4, 7, 9 and 11 give "4,7,9,11".
                    if (0 == n) {
                        labels += label.labelId;
                    } else {
                        labels += "," + label.labelId;
                    }
                    ++n;
                }
            }
        }
    }

    public void load() {
        // The three fixed labels with positions 0, 1 and 2 head the selected list, ahead of any
        // fetched label, on both success and failure.
        final Items selected = new Items();
        selected.add(new Label(false, "热门", 0));
        selected.add(new Label(false, "关注", 1));
        selected.add(new Label(false, "发现", 2));
        // Fetches labels of kind "TOPICONE". Each top-level label becomes a Title header, and its
        // labelTwo children follow it in the same pass.
        MiviroService.api().getLabels("TOPICONE").compose(new AppTransformer<>(getView())).subscribe(response -> {
            if (response.isSuccess() && response.data != null) {
                Items all = new Items();
                // n is one running position shared by headers and children. Example: two parents
                // with two children each give parent A 0, its children 1 and 2, parent B 3, and
                // its children 4 and 5.
                int n = 0;
                for (Label l : response.data) {
                    all.add(new Title(l.name, n++, ""));
                    if (null != l.labelTwo) {
                        for (Label two : l.labelTwo) {
                            // The position is set before the split, so a child keeps its place in
                            // the full ordering whether it ends up in selected or in all.
                            two.position = n;
                            // This matches whole ids in the joined string, so an id such as "1"
                            // does not match inside "12".
                            if (("," + labels + ",").contains("," + two.id + ",")) {
                                selected.add(two);
                            } else {
                                all.add(two);
                            }
                            ++n;
                        }
                    }
                }
                getView().onLoadResult(true, "", selected, all);
            } else {
                // On failure the view still gets the three fixed labels, with null for all.
                getView().onLoadResult(false, response.msg, selected, null);
            }
        });

    }

    public void saveLabels(List<Label> selected) {
        getView().showProgress(true);
        // Joins the id of each given label, not the labelId the constructor may have filled. For
        // example, ids 3 and 8 give "3,8".
        StringBuilder labels = new StringBuilder();
        int n = 0;
        for (Label l : selected) {
            if (0 == n) {
                labels.append(l.id);
            } else {
                labels.append("," + l.id);
            }
            ++n;
        }
        // The user comes from the app-wide tag "user", and the labels are stored under type "USER"
        // for that user's id.
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().updateLabels(user.getId(), "USER", labels.toString()).compose(new AppTransformer<>(getView())).subscribe(response -> {
            getView().onSaveResult(response.isSuccess(), response.msg);
        });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Items selected, Items all);

        void onSaveResult(boolean success, String msg);
    }
}

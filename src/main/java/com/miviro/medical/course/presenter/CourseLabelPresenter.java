/*
 * Loads course labels and builds the list for a label bar. A local "popular" entry with an empty
 * id and type POPULARCOURSE always comes first. Each server label is then tagged LABELSEARCH, so a
 * chosen item's type tells the caller which course query to run.
 */
package com.miviro.medical.course.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.course.multitype.interf.CourseType;

import me.drakeet.multitype.Items;

public class CourseLabelPresenter extends BasePresenter<ICommonView> {

    public CourseLabelPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void load() {
        getView().showProgress(true);
        MiviroService.api().getLabels("COURSE")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // The popular entry is added before the success check, so even a failed
                    // response gives the view a one-item list.
                    Items items = new Items();
                    Label popular = new Label("推荐");
                    popular.id = "";
                    popular.type = CourseType.POPULARCOURSE;
                    items.add(popular);
                    if (response.data != null) {
                        // Each label is changed in place before being added, so the returned list
                        // holds the same Label objects the response holds.
                        for (Label label : response.data) {
                            label.type = CourseType.LABELSEARCH;
                        }
                        items.addAll(response.data);
                    }
                    getView().onLoadResult(response.isSuccess(), items, response.msg);
                });
    }

}

/*
 * Builds the course label list: a local recommended label always comes first, followed by the
 * labels the server returns for type COURSE. Types are set so consumers can tell the recommended
 * entry from label searches.
 */
package com.welsatix.technology.course.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.course.multitype.interf.CourseType;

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
                    Items data =new Items();

                    // The local label has an empty id and type POPULARCOURSE, while server labels
                    // get LABELSEARCH, so the two kinds can be told apart.
                    Label label = new Label("推荐");
                    label.id = "";
                    label.type = CourseType.POPULARCOURSE;
                    data.add(label);

                    if (response.data != null) {
                        for (Label course : response.data) {
                            // Changes the server's Label objects in place before they are added to
                            // the list.
                            course.type = CourseType.LABELSEARCH;
                        }
                        data.addAll(response.data);
                    }
                    // The local label is included even when the request fails; the success flag
                    // and message are passed through unchanged.
                    getView().onLoadResult(response.isSuccess(), data, response.msg);
                });
    }
}

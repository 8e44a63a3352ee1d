/*
 * Fetches a course's episodes for the stored user and reports learning progress. load numbers the
 * episodes and marks the last one before passing them to the view. learnCourse sends a progress
 * record and ignores the reply.
 */
package com.miviro.medical.course.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.course.multitype.model.CourseEpisode;

import java.util.ArrayList;
import java.util.List;

public class CoursePlayPresenter extends BasePresenter<CoursePlayPresenter.View> {
    User user;

    public interface View extends IBaseView.IActivityView {
        void onLoadResult(boolean success, String msg, List<CourseEpisode> chapters);
    }

    public CoursePlayPresenter(View iCommonView) {
        super(iCommonView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String courseId) {
        // The user is read again here, shadowing the field. load uses whatever user the app holds
        // at call time, while learnCourse uses the one captured in the constructor.
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().getCourseEpisodes(user.getId(), courseId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Episodes are numbered from 0 in response order. With three episodes,
                        // number is 0, 1 and 2, and only the one numbered 2 has last set.
                        int i = 0;
                        List<CourseEpisode> items = new ArrayList<>();
                        for (CourseEpisode episode : response.data) {
                            episode.number = i;
                            episode.last = i == response.data.size() - 1;
                            i++;
                            items.add(episode);
                        }
                        getView().onLoadResult(true, response.msg, items);
                    } else {
                        // On failure the view receives null instead of a list, so it must handle
                        // null chapters.
                        getView().onLoadResult(false, response.msg, null);
                    }
                });
    }

    public void learnCourse(String courseId, String episodeId, String type) {
        // Fire-and-forget: the response is subscribed to but not examined.
        MiviroService.api().learnCourse(user.getId(), courseId, episodeId, type)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                });
    }
}

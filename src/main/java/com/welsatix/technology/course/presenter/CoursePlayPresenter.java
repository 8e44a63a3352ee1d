/*
 * Fetches the episodes of one course for the current user and reports lessons learned. load
 * numbers each episode by its position, flags the final one, and then passes the list to the view.
 * learnCourse sends a learning record and does nothing with the reply. Both methods take the user
 * from the app-wide "user" tag.
 */
package com.welsatix.technology.course.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.course.multitype.model.CourseEpisode;
import com.miviro.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class CoursePlayPresenter extends BasePresenter<CoursePlayPresenter.View> {


    /**
     * Read once when the presenter is built; learnCourse uses this copy, while load reads the tag
     * again on every call.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public CoursePlayPresenter(View view) {
        super(view);
    }

    public void load(String courseId){
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService
                .api()
                .getCourseEpisodes(user.getId(),courseId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response-> {
                    if (response.isSuccess()) {
                        List<CourseEpisode> list = new ArrayList<>();
                        int i = 0;
                        // Numbers are zero-based and last is set only on the final element: with
                        // three episodes they get 0, 1 and 2, and only 2 has last true.
                        for (CourseEpisode episode : response.data) {
                            episode.number = i;
                            episode.last = i==response.data.size()-1;
                            i++;
                            list.add(episode);
                        }
                        getView().onLoadResult(true, response.msg, list);
                    } else {
                        // Failure passes a null list, not an empty one.
                        getView().onLoadResult(false, response.msg,null);
                    }
                });
    }

    public void learnCourse(String courseId, String sectionId, String type){
        // The reply is subscribed to only so that the request runs; its result is not handled.
        MiviroService.api().learnCourse(user.getId(), courseId, sectionId,type)
                .compose(new AppTransformer<>(getView())).subscribe(response -> {});
    }

    public interface View extends IBaseView.IActivityView{
        void onLoadResult(boolean successful, String msg, List<CourseEpisode> items);
    }
}

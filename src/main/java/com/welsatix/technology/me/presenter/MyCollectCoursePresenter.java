/*
 * Builds a course list screen, 20 items per page, and hands each result to the View through
 * onLoadResult. load restarts at page 0 and loadMore advances the page counter. Both go through
 * loadData, which reads the page, type and label fields shared across calls. On the first page of
 * a label whose type is POPULARCOURSE, three requests are zipped into one list with banner, expert
 * and course sections; every other request fetches only the course page. A failed request is
 * reported with an empty list and the end flag set.
 */
package com.welsatix.technology.me.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.api.mode.PageInfo;
import com.welsatix.technology.api.mode.Response;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.mode.Banner;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.base.multitype.mode.Blank;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.course.multitype.model.Expert;
import com.welsatix.technology.course.multitype.model.ExpertWrapper;
import com.miviro.base.BaseApp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

@SuppressWarnings("unchecked")
public class MyCollectCoursePresenter extends BasePresenter<MyCollectCoursePresenter.View> {
    /**
     * Resolved once in the constructor: an explicit type wins, then the label's own type, then
     * LABELSEARCH. It is sent as the type value on every request.
     */
    String type;
    /**
     * Zero-based page number sent as pageNum; load resets it and loadMore increments it before
     * fetching.
     */
    int page = 0;
    Label label;
    /**
     * Taken from the application's "user" tag when the presenter is built; its id is sent as
     * userId on every request, so it must be set before any load.
     */
    private User user;

    public interface View extends IBaseView.IFragmentView  {
        void onLoadResult(boolean isSuccess, Items data, String message, boolean isEnd);
    }


    public MyCollectCoursePresenter(View iCommonView, String type, Label label) {
        super(iCommonView);
        // Example: type null with an empty label.type gives LABELSEARCH; type null with label.type
        // set gives that label type; any non-empty type is kept as given.
        if (TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(label.type)) {
                this.type = "LABELSEARCH";
            } else {
                this.type = label.type;
            }
        } else {
            this.type = type;
        }
        this.label = label;

        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load() {
        page = 0;
        loadData();
    }

    public void loadMore() {
        page++;
        loadData();
    }


    @SuppressWarnings("unchecked")
    private void loadData() {
        getView().showProgress(true);

        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getId());
        map.put("searchWord", "");
        // A null label sends an empty labelId instead of dereferencing the label.
        map.put("labelId", label==null? "": label.id);
        map.put("type", type);
        map.put("orderBy", "");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");

        //判断是不是热门课程
        if (page == 0 && label != null && "POPULARCOURSE".equals(label.type)) {
            // zip waits for all three calls and combines their results once, so the banner, expert
            // and course sections arrive in one callback in this fixed order.
            Observable.zip(MiviroService.api().getBanners("COURSEBANNER"),
                    MiviroService.api().getBanners("EXPERTS"),
                    MiviroService.api().getCourseList(map),
                    (banResult, expertResult, courseResult) -> {
                Response<Items> r = new Response<>();
                Items items = new Items();
                r.data = items;
                // Example: banners fail while experts and courses succeed, which gives "0000";
                // "1111" is set only when all three report failure.
                r.code = (!expertResult.isSuccess() && !courseResult.isSuccess()
                          && !banResult.isSuccess())? "1111": "0000";

                if (banResult.data != null) {
                    BannerModule bannerModule = new BannerModule();
                    bannerModule.banners = new ArrayList<>();
                    // Banner results are read as Experts through a raw cast; each becomes a Banner
                    // built from des2 and des1 with the fixed route "/course/detail".
                    for (Expert expert : (List<Expert>) (List) banResult.data) {
                        bannerModule.banners.add(new Banner(expert.des2, expert.des1, "/course/detail"));
                    }
                    // Blank items pad the banner section above and below.
                    items.add(new Blank());
                    items.add(bannerModule);
                    items.add(new Blank());
                }

                if (expertResult.data != null) {
                    ExpertWrapper wrapper = new ExpertWrapper();
                    wrapper.data = (List)expertResult.data;
                    items.add(new Title("推荐行家"));
                    items.add(wrapper);
                    items.add(new Blank());
                }

                // Courses are split by goodFlag. For example, flags 1, 0, 1 put the first and
                // third course in the first section and the second in the other; each section and
                // its title are added only if it is non-empty.
                List<Course> freeCourse = new ArrayList<>();
                List<Course> hotCourse = new ArrayList<>();
                // courseResult.data may be null when the course call failed; courses are then
                // skipped.
                if (courseResult.data != null && ((PageInfo)courseResult.data).list != null) {
                    for (Course course : (List<Course>)((PageInfo)courseResult.data).list) {
                        if (course.goodFlag == 1) freeCourse.add(course);
                        else hotCourse.add(course);
                    }

                    if (!freeCourse.isEmpty()) {
                        items.add(new Title("免费好课"));
                        items.addAll(freeCourse);
                    }

                    if (!hotCourse.isEmpty()) {
                        items.add(new Blank());
                        items.add(new Title("热门课程"));
                        items.addAll(hotCourse);
                    }

                    // isEnd is taken only from the course page; when course data or its list is
                    // null, r keeps its initial isEnd value.
                    r.isEnd = ((PageInfo)courseResult.data).isEnd();
                }
                return r;
            })
            .compose(new AppTransformer<>(getView()))
            .subscribe(response -> {
                // Failure produces an empty list, with end reported as true.
                if (!response.isSuccess()) {
                    getView().onLoadResult(false, new Items(), response.msg, true);
                    return;
                }
                Items items = new Items();
                // Copies the combined items into a fresh Items for the view.
                items.addAll((Collection) response.data);
                getView().onLoadResult(true, items, response.msg, response.isEnd);
            });
        } else {
            // Plain path: later pages, no label, or a label of any other type.
            MiviroService.api().getCourseList(map)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            getView().onLoadResult(false, new Items(), response.msg, true);
                            return;
                        }
                        Items items = new Items();
                        if (response.data != null && ((PageInfo)response.data).list != null) items.addAll(((PageInfo)response.data).list);
                        // Null data counts as the end; a null list with non-null data gives an
                        // empty success that still takes isEnd from the page.
                        getView().onLoadResult(true, items, response.msg, response.data == null || ((PageInfo)response.data).isEnd());
                    });
        }
    }
}

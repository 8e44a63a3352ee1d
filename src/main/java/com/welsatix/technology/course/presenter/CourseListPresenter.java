/*
 * Loads paged course lists for a fragment view and turns each server reply into a MultiType Items
 * list. load resets the page to 0 and loadMore advances it; both go through loadData, which builds
 * the course query from the resolved type and the label. On the first page of a label whose type
 * is POPULARCOURSE, loadData zips four requests (course banners, experts, the course page and a
 * free-course list) into one sectioned list. Every other page issues a single course request, and
 * both branches report through onLoadResult with success, items, message and an end-of-list flag.
 */
package com.welsatix.technology.course.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseListPresenter extends BasePresenter<CourseListPresenter.View>{

    /**
     * label may be null when the query is built, and labelId then goes out blank. The constructor
     * reads label.type whenever no type is passed, so a caller that passes an empty type must
     * supply a label.
     */
    Label label;
    String type;
    /**
     * Zero-based page sent as pageNum: after load followed by two loadMore calls, pageNum is "2".
     */
    int page = 0;
    private User user;

    public CourseListPresenter(View view, String type, Label label) {
        super(view);
        // An explicit type wins; otherwise the label's own type is used, and if that is empty too
        // the type falls back to LABELSEARCH. For example, type "" with label.type "POPULARCOURSE"
        // gives "POPULARCOURSE".
        if(TextUtils.isEmpty(type)){
            if(TextUtils.isEmpty(label.type)){
                this.type = "LABELSEARCH";
            }else{
                this.type = label.type;
            }
        }else{
            this.type = type;
        }
        this.label = label;
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(){
        page = 0;
        loadData();
    }

    public void loadMore(){
        page++;
        loadData();
    }

    private void loadData() {
        // Shows progress, then queries the current page with a fixed page size of 20.
        getView().showProgress(true);
        // 获取课程列表
        Map<String,String> courseQuery = new HashMap<>();
        courseQuery.put("userId","");
        courseQuery.put("searchWord","");
        courseQuery.put("labelId",label==null?"":label.id);
        courseQuery.put("type",type);
        courseQuery.put("orderBy","");
        courseQuery.put("pageNum",String.valueOf(page));
        courseQuery.put("pageSize","20");
        // The combined branch is chosen by the label's type, not by the resolved type field, and
        // only for page 0. Later pages of the same label take the single-request branch, so paging
        // adds plain courses only.
        if(page==0 && label!=null && "POPULARCOURSE".equals(label.type)) {
            Map<String, String> freeCourseQuery = new HashMap<>();
            freeCourseQuery.put("userId", "");
            freeCourseQuery.put("searchWord", "");
            freeCourseQuery.put("labelId", label == null ? "" : label.id);
            freeCourseQuery.put("type", "FREECOURSE");
            freeCourseQuery.put("orderBy", "");
            freeCourseQuery.put("pageNum", String.valueOf(page));
            // Free courses are fetched once, up to 100 of them, on the first page and have no
            // paging of their own.
            freeCourseQuery.put("pageSize", "100");
            // zip waits for all four requests and emits once. Its combiner builds a
            // Response<Items> by hand so that this branch ends in the same success and failure
            // handling as the other branch.
            Observable.zip(
                    MiviroService.api().getBanners("COURSEBANNER"),
                    MiviroService.api().getBanners("EXPERTS"),
                    MiviroService.api().getCourseList(courseQuery),
                    MiviroService.api().getCourseList(freeCourseQuery),
                    (bannerResponse, bannerResponse2, courseResponse, freeCourseResponse) -> {
                        Response<Items> response = new Response<>();
                        Items items = new Items();
                        response.data = items;
                        // The code is "1111" only when the banner, expert and course-page calls
                        // all report failure. The free-course result is not counted, so any one of
                        // those three succeeding yields "0000".
                        response.code = (!bannerResponse2.isSuccess() && !courseResponse.isSuccess() && !bannerResponse.isSuccess()) ?
                                "1111" : "0000";
                        // 横幅
                        if (bannerResponse.data!=null) {
                            BannerModule module = new BannerModule();
                            module.banners = new ArrayList<>();
                            for (Expert expert : bannerResponse.data) {
                                // Each banner is built from an Expert entry: des2 and des1 fill
                                // the Banner's first two arguments, and every banner links to the
                                // course detail route.
                                module.banners.add(new Banner(expert.des2,expert.des1,"/course/detail"));
                            }
                            items.add(new Blank());
                            items.add(module);
                            items.add(new Blank());
                        }
                        // 推荐行家
                        if (bannerResponse2.data!=null) {
                            ExpertWrapper wrapper = new ExpertWrapper();
                            wrapper.data = bannerResponse2.data;
                            items.add(new Title("推荐行家"));
                            items.add(wrapper);
                            items.add(new Blank());
                        }

                        // 推荐课程
                        List<Course> freeCourses = new ArrayList<>();
                        List<Course> hotCourses = new ArrayList<>();

                        // freeCourseResponse.data is checked for null first, so a failed call
                        // without data just leaves the free-course section out.
                        if(freeCourseResponse.data != null && freeCourseResponse.data.list != null){
                            for (Course course : freeCourseResponse.data.list) {
                                course.showDesc = true;
                                freeCourses.add(course);
                            }
                            if (!freeCourses.isEmpty()) {
                                items.add(new Title("免费好课"));
                                items.addAll(freeCourses);
                            }
                        }

                        // 热门课程
                        if (courseResponse.data != null && courseResponse.data.list != null) {
                            hotCourses.addAll(courseResponse.data.list);
                            items.add(new Blank());
                            items.add(new Title("热门课程"));
                            items.addAll(hotCourses);
                            // isEnd is taken only from the course page; when that data or its list
                            // is null, isEnd is not assigned here.
                            response.isEnd = courseResponse.data.isEnd();
                        }
                        return response;
                    }).compose(new AppTransformer<>(getView())).subscribe(response -> {
                // On failure the view gets an empty list with isEnd true.
                if (!response.isSuccess()) {
                    getView().onLoadResult(false,
                            new Items(),
                            response.msg,
                            true);
                    return;
                }
                // The combined items are copied into a new Items before being handed to the view.
                Items items = new Items();
                items.addAll(response.data);
                getView().onLoadResult(true,
                        items,
                        response.msg,
                        response.isEnd);
            });
        }else{
            MiviroService.api().getCourseList(courseQuery).compose(new AppTransformer<>(getView())).subscribe(response -> {
                if (!response.isSuccess()) {
                    getView().onLoadResult(false,
                            new Items(),
                            response.msg,
                            true);
                    return;
                }
                Items items = new Items();
                // Missing data or a missing list yields an empty but successful page.
                if (response.data != null && response.data.list != null) items.addAll(response.data.list);
                // isEnd is true when data is null; otherwise it comes from data.isEnd().
                getView().onLoadResult(true,
                        items,
                        response.msg,
                        response.data == null || response.data.isEnd());
            });
        }
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items items, String msg, boolean isEnd);
    }
}

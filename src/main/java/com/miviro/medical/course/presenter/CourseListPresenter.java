/*
 * Loads a paged course list for one label or type and hands the rows to a fragment view. load
 * starts again at page 0, and loadMore asks for the next page. The first page of a label whose
 * type is POPULARCOURSE is built from four requests joined into one list: banners, recommended
 * experts, free courses and the main list. Every other page uses only the main course list. Each
 * request path ends in View.onLoadResult with the rows, the server message and whether paging is
 * over.
 */
package com.miviro.medical.course.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.Banner;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.Expert;
import com.miviro.medical.course.multitype.model.ExpertWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseListPresenter extends BasePresenter<CourseListPresenter.View> {
    /**
     * Zero-based page index, sent as pageNum. load sets it to 0 and loadMore raises it before
     * fetching, so load followed by two loadMore calls sends pageNum "2".
     */
    int page = 0;
    String type;
    Label label;
    private User user;

    /**
     * An explicit type wins. If type is empty, label.type is used, and if that is empty too,
     * "LABELSEARCH". label is read on that path, so it must not be null when type is empty. With a
     * non-empty type, label may be null and labelId is then sent empty.
     */
    public CourseListPresenter(View iCommonView, String type, Label label) {
        super(iCommonView);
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

    private void loadData() {
        getView().showProgress(true);
        Map<String, String> params = new HashMap<>();
        params.put("userId", "");
        params.put("searchWord", "");
        params.put("labelId", label == null ? "" : label.id);
        params.put("type", type);
        params.put("orderBy", "");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        // Only page 0 of a POPULARCOURSE label gets the composite layout. Later pages of the same
        // label fall to the single-list branch, so they append only main-list courses.
        if (page == 0 && label != null
                && "POPULARCOURSE".equals(label.type)) {
            // Mirrors params except for type FREECOURSE and pageSize 100. The free section is
            // fetched once with page 0 and never paged by loadMore.
            Map<String, String> free = new HashMap<>();
            free.put("userId", "");
            free.put("searchWord", "");
            free.put("labelId", label == null ? "" : label.id);
            free.put("type", "FREECOURSE");
            free.put("orderBy", "");
            free.put("pageNum", String.valueOf(page));
            free.put("pageSize", "100");
            // zip emits only after all four sources have emitted. By RxJava rules, an error in any
            // one of them ends the combined stream with that error.
            Observable.zip(
                    MiviroService.api().getBanners("COURSEBANNER"),
                    MiviroService.api().getBanners("EXPERTS"),
                    MiviroService.api().getCourseList(params),
                    MiviroService.api().getCourseList(free),
                    (listResponse1, listResponse2, response, freeResponse) -> {
                        Response<Items> result = new Response<>();
                        Items items = (result.data = new Items());
                        // "1111" is set only when listResponse1, listResponse2 and response all
                        // report failure, and "0000" otherwise. freeResponse's status is not part
                        // of this check.
                        result.code = !listResponse2.isSuccess()
                                && !response.isSuccess()
                                && !listResponse1.isSuccess() ? "1111" : "0000";
                        // Each entry of the COURSEBANNER response becomes a Banner built from its
                        // des2 and des1 with the route "/course/detail". The whole module is
                        // framed by Blank rows.
                        if (listResponse1.data != null) {
                            BannerModule bannerModule = new BannerModule();
                            bannerModule.banners = new ArrayList<>();
                            for (Expert expert : listResponse1.data) {
                                bannerModule.banners.add(new Banner(expert.des2, expert.des1, "/course/detail"));
                            }
                            items.add(new Blank());
                            items.add(bannerModule);
                            items.add(new Blank());
                        }

                        // The expert list is wrapped whole into one ExpertWrapper row under its
                        // section Title, followed by a Blank.
                        if (listResponse2.data != null) {
                            ExpertWrapper wrapper = new ExpertWrapper();
                            wrapper.data = listResponse2.data;
                            items.add(new Title("推荐行家"));
                            items.add(wrapper);
                            items.add(new Blank());
                        }
                        List<Course> freeCourse = new ArrayList<>();
                        List<Course> others = new ArrayList<>();
                        // A free-course response without data leaves out the free section; the
                        // same holds for response.data below.
                        if (freeResponse.data != null && freeResponse.data.list != null) {
                            for (Course course : freeResponse.data.list) {
                                // showDesc is set on free courses only. Main-list courses are
                                // added as received.
                                course.showDesc = true;
                                freeCourse.add(course);
                            }

                            // A free response with an empty list adds no Title, so the section is
                            // absent rather than headed with nothing.
                            if (!freeCourse.isEmpty()) {
                                items.add(new Title("免费好课"));
                                items.addAll(freeCourse);
                            }
                        }

                        if (response.data != null && response.data.list != null) {
                            items.add(new Blank());
                            items.add(new Title("热门课程"));
                            items.addAll(response.data.list);
                            // isEnd comes from the main list alone, so later loadMore calls follow
                            // the main list's paging.
                            result.isEnd = response.data.isEnd();
                        }
                        return result;
                    }).compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            // On failure the view gets an empty list and isEnd true, which tells
                            // it there is nothing more to page.
                            getView().onLoadResult(false, new Items(), response.msg, true);
                        } else {
                            Items list = new Items();
                            // response.data holds the Items built in the zipper, copied here into
                            // a fresh Items for the view.
                            list.addAll((Collection<?>) response.data);
                            getView().onLoadResult(true, list, response.msg, response.isEnd);
                        }
                    });
        } else {
            MiviroService.api().getCourseList(params)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            getView().onLoadResult(false, new Items(), response.msg, true);
                        } else {
                            Items list = new Items();
                            if (response.data != null && response.data.list != null) {
                                list.addAll(response.data.list);
                            }
                            // A success with no data counts as the end of the list.
                            getView().onLoadResult(true, list, response.msg, response.data == null || response.data.isEnd());
                        }
                    });
        }
    }

    /**
     * Callback contract: the success flag, the rows to show, the server message and whether no
     * further page exists.
     */
    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items items, String msg, boolean isEnd);
    }
}

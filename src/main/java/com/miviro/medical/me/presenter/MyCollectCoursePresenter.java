/*
 * Loads one page of courses for a list screen, either as a plain course list or as a composed
 * page. The composed page is built only for the first page of a label whose type is POPULARCOURSE,
 * and it joins two banner requests with the course request. The constructor settles the request
 * type once, from the explicit type or from the label. Every load rebuilds the query map from that
 * type, the label id and the current page. load resets the page to zero and loadMore advances it,
 * and both paths end in the View's onLoadResult with a flattened Items list.
 */
package com.miviro.medical.me.presenter;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MyCollectCoursePresenter extends BasePresenter<MyCollectCoursePresenter.View> {

    int page = 0;
    private User user;

    public interface View extends IBaseView.IFragmentView {

        void onLoadResult(boolean isSuccess, Items list, String errorInfo, boolean isEnd);


    }

    /**
     * When null, labelId is sent as an empty string and only the plain list path runs.
     */
    Label label;

    String type;

    public MyCollectCoursePresenter(View view, String type, Label label) {
        super(view);

        // The explicit type wins; otherwise the label's own type is used, falling back to
        // "LABELSEARCH". For example, type "" with label.type "" gives "LABELSEARCH", while type
        // null with label.type "POPULARCOURSE" gives "POPULARCOURSE".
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getId());
        map.put("searchWord", "");
        map.put("labelId", label == null ? "" : label.id);
        map.put("type", type);// POPULARCOURSE 热门课程
        map.put("orderBy", "");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        // Only page zero of a POPULARCOURSE label gets the composed layout; later pages and all
        // other labels take the plain request below and get courses only.
        if (page == 0 && label != null && "POPULARCOURSE".equals(label.type)) {
            // zip waits until each of the three requests has emitted once and then combines them;
            // an error from any one of them ends the stream without running the combining
            // function.
            Observable.zip(MiviroService.api().getBanners("COURSEBANNER"),
                    MiviroService.api().getBanners("EXPERTS"),
                    MiviroService.api().getCourseList(map),
                    (response, response2, pageInfoResponse) -> {
                        Response<Items> response3 = new Response<>();
                        Items items = new Items();
                        response3.data = items;

                        // The merged code is "1111" only when all three calls failed; one success
                        // is enough for "0000".
                        if (!response2.isSuccess() && !pageInfoResponse.isSuccess() && !response.isSuccess()) {
                            response3.code = "1111";
                        } else {
                            response3.code = "0000";
                        }


                        // Each entry of the first banner response becomes a Banner built from its
                        // des2 and des1 fields with the fixed route "/course/detail", and the
                        // banner module is framed by Blank spacers above and below.
                        if (response.data != null) {
                            BannerModule bannerModule = new BannerModule();
                            bannerModule.banners = new ArrayList<>();
                            for (Expert b :
                                    response.data) {
                                bannerModule.banners.add(new Banner(b.des2, b.des1, "/course/detail"));
                            }
                            items.add(new Blank());
                            items.add(bannerModule);
                            items.add(new Blank());
                        }
                        if (response2.data != null) {
                            // The second banner response is wrapped whole in an ExpertWrapper
                            // under its own Title header.
                            ExpertWrapper expertWrapper = new ExpertWrapper();
                            expertWrapper.data = response2.data;
                            items.add(new Title("推荐行家"));
                            items.add(expertWrapper);
                            items.add(new Blank());
                        }

                        List<Course> listFree = new ArrayList<>();
                        List<Course> listHot = new ArrayList<>();

                        // A null data block leaves the course sections out.
                        if (pageInfoResponse.data != null && pageInfoResponse.data.list != null) {
                            for (Course c : pageInfoResponse.data.list) {
                                // goodFlag 1 puts a course in the first section and any other
                                // value puts it in the second; flags 1, 0, 1 give two courses in
                                // the first section and one in the second, each in server order.
                                if (c.goodFlag == 1) {
                                    listFree.add(c);
                                } else {
                                    listHot.add(c);
                                }
                            }
                            if (!listFree.isEmpty()) {
                                items.add(new Title("免费好课"));
                                items.addAll(listFree);
                            }
                            // The Blank separates this header from whatever block precedes it;
                            // when the first section is empty, that is the expert block or the
                            // banner module.
                            if (!listHot.isEmpty()) {
                                items.add(new Blank());
                                items.add(new Title("热门课程"));
                                items.addAll(listHot);
                            }
                            // Set only when course data arrived; otherwise isEnd keeps the value
                            // the new Response starts with.
                            response3.isEnd = pageInfoResponse.data.isEnd();
                        }


                        return response3;

                    }).compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (!response.isSuccess()) {
                            getView().onLoadResult(false, new Items(), response.msg, true);
                        } else {
                            Items list = new Items();
                            // The merged items are copied into a fresh list before they go to the
                            // view.
                            list.addAll(response.data);
                            getView().onLoadResult(true, list, response.msg,
                                    response.isEnd);
                        }
                    });
        } else {
            MiviroService.api()
                    .getCourseList(map)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                                if (!response.isSuccess()) {
                                    // On failure the view gets an empty list with isEnd true.
                                    getView().onLoadResult(false, new Items(), response.msg, true);
                                } else {
                                    Items list = new Items();
                                    if (response.data != null && response.data.list != null) {
                                        list.addAll(response.data.list);
                                    }
                                    // A null data block is reported as the end of the list.
                                    getView().onLoadResult(true, list, response.msg,
                                            response.data == null || response.data.isEnd());
                                }
                            }


                    );
        }

    }


}

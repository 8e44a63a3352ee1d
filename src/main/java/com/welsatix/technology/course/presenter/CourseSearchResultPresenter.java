/*
 * Runs a paged course search for one label and a keyword, for a load-more view. load stores the
 * keyword and resets to page 0, loadMore advances the page, and both go through loadData. loadData
 * sends the signed-in user's id, the keyword, the label id and the resolved type with a page size
 * of 20. Each reply becomes an Items list of courses, handed to onLoadResult together with the
 * message and an end-of-list flag.
 */
package com.welsatix.technology.course.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.miviro.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class CourseSearchResultPresenter extends BasePresenter<ILoadMoreView> {

    Label label;
    String type;
    int page = 0;
    String key;
    private User user;

    public CourseSearchResultPresenter(ILoadMoreView view, String type, Label label) {
        super(view);
        // An explicit type wins, then label.type, then LABELSEARCH; label must be non-null
        // whenever type is empty.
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

    public void load(String key){
        // A null or empty key is sent as an empty searchWord. loadMore reuses the stored key, so
        // load must run first or searchWord goes out null.
        this.key = TextUtils.isEmpty(key) ? "" : key;
        page = 0;
        loadData();
    }

    public void loadMore(){
        page++;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);
        // 获取课程列表
        Map<String,String> courseQuery = new HashMap<>();
        // The search sends the real user id, so a user must be stored under the app's "user" tag
        // before loading.
        courseQuery.put("userId",user.getId());
        courseQuery.put("searchWord",key);
        courseQuery.put("labelId",label==null?"":label.id);
        courseQuery.put("type",type);
        courseQuery.put("orderBy","");
        courseQuery.put("pageNum",String.valueOf(page));
        courseQuery.put("pageSize","20");
        // The first page and later pages issue the same request and report alike. On failure, both
        // pass an empty list with isEnd true.
        if(page==0) {
            MiviroService.api().getCourseList(courseQuery).compose(new AppTransformer<>(getView())).subscribe(response -> {
                if (!response.isSuccess()) {
                    getView().onLoadResult(false,
                            response.msg,
                            true,
                            new Items());
                    return;
                }
                Items items = new Items();
                if (response.data != null && response.data.list != null) items.addAll(response.data.list);

                // A reply with null data counts as the end of results.
                getView().onLoadResult(true,
                        response.msg,
                        response.data == null || response.data.isEnd(),
                        items);
            });
        }else{
            MiviroService.api().getCourseList(courseQuery).compose(new AppTransformer<>(getView())).subscribe(response -> {
                if (!response.isSuccess()) {
                    getView().onLoadResult(false,
                            response.msg,
                            true,
                            new Items());
                    return;
                }
                Items items = new Items();
                if (response.data != null && response.data.list != null) items.addAll(response.data.list);

                getView().onLoadResult(true,
                        response.msg,
                        response.data == null || response.data.isEnd(),
                        items);
            });
        }
    }
}

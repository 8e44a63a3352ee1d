/*
 * Loads a user's meeting list 20 per page and removes an operation on a topic, reporting each
 * through its own View callback. load resets the page to 0 and loadMore increments it. Both call
 * loadData, which sends the cached user's id, the type given at construction and the page.
 * delObjectOperate does not touch paging and reports only success and message.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.PageInfo;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.miviro.base.BaseApp;

import me.drakeet.multitype.Items;

@SuppressWarnings("unchecked")
public class MyCollectMeetPresenter extends BasePresenter<MyCollectMeetPresenter.View> {
    int page = 0;
    String type;
    /**
     * Read from the application's "user" tag at construction; its id is used by both requests.
     */
    User user;

    public interface View extends IBaseView.IFragmentView  {
        void onLoadResult(boolean isSuccess, String message, boolean isEnd, Items data);
        void onOperateResult(boolean isSuccess, String message);
    }


    public MyCollectMeetPresenter(View iCommonView, String type) {
        super(iCommonView);
        user = (User) BaseApp.getInstance().getTag("user");
        this.type = type;
    }

    /**
     * Sends the topic's id and the cached user's id, passing objType and operateType through
     * unchanged; the result goes to onOperateResult, not the list callback.
     */
    public void delObjectOperate(Topic topic, String objType, String operateType) {
        getView().showProgress(true);
        MiviroService.api().deleteObjectOperate(topic.id, user.getId(),
                objType, operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg);
                });
    }


    public void load() {
        page = 0;
        loadData();
    }

    @SuppressWarnings("unchecked")
    private void loadData() {
        getView().showProgress(true);
        MiviroService.api().getMeetingList(user.getId(), this.type, String.valueOf(page), "20")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // success, isEnd and the list are reported together. A response with null
                    // data reports its own outcome with an empty list, as the end.
                    if (response.data == null) {
                        getView().onLoadResult(response.isSuccess(), response.msg, true, new Items());
                        return;
                    }
                    // Copies the page's list into a new Items through an initializer block; isEnd
                    // comes from the page itself.
                    getView().onLoadResult(response.isSuccess(), response.msg,
                            ((PageInfo)response.data).isEnd(),
                            new Items(){{addAll(((PageInfo)response.data).list);}});
                });
    }

    public void loadMore() {
        page++;
        loadData();
    }
}

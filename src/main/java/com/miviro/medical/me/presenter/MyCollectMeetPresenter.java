/*
 * Lists the user's collected meetings page by page for a given type, and removes a collection
 * entry for a topic. The user comes from the application's "user" tag when the presenter is built.
 * The page field is shared by load and loadMore, which both go through loadData.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.interact.multitype.model.Topic;

import me.drakeet.multitype.Items;

public class MyCollectMeetPresenter extends BasePresenter<MyCollectMeetPresenter.View> {

    int page = 0;
    String type;
    User user = (User) BaseApp.getInstance().getTag("user");

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean isSuccess, String errorInfo, boolean isEnd, Items list);

        void onOperateResult(boolean isSuccess, String msg);
    }


    public MyCollectMeetPresenter(View view, String type) {
        super(view);
        this.type = type;
    }

    /**
     * Only the topic's id is sent; objectType and collectionType pass through unchanged, and the
     * result carries no topic reference.
     */
    public void delObjectOperate(Topic topic, String objectType, String collectionType) {
        this.getView().showProgress(true);
        String id = topic.id;
        MiviroService.api()
                .deleteObjectOperate(id, user.getId(), objectType, collectionType)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(response -> {
                    this.getView().onOperateResult(response.isSuccess(), response.msg);
                });
    }

    public void load() {
        page = 0;
        loadData();

    }

    private void loadData() {
        getView().showProgress(true);
        // The page number and the fixed page size of 20 go as positional string arguments rather
        // than in a map.
        MiviroService.api().getMeetingList(user.getId(), type, String.valueOf(page), "20")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // response.data may be null; then an empty list is reported.
                    getView().onLoadResult(response.isSuccess(), response.msg,
                            response.data != null && response.data.isEnd(),
                            new Items() {{
                                // The Items is an anonymous subclass filled in its initializer
                                // block. Unlike the sibling presenters, which treat null data as
                                // the end of the list, a null data block here reports isEnd false.
                                if (response.data != null) {
                                    addAll(response.data.list);
                                }
                            }});
                });

    }

    public void loadMore() {
        // The counter advances before the request, so load followed by one loadMore asks for page
        // "1".
        page++;
        loadData();
    }
}

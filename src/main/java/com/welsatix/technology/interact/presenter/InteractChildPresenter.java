/*
 * Pages through topics for one label. On the first page of the popular type, the first five topics
 * are pulled out into a banner module. load records the label and the current user and restarts at
 * page 0; loadMore raises the page and reuses both, so load must run first. Each response reaches
 * the View as a banner module, a list of the remaining topics and an end flag. The same
 * BannerModule instance is passed every time.
 */
package com.welsatix.technology.interact.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.mode.Banner;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

public class InteractChildPresenter extends BasePresenter<InteractChildPresenter.View>{
    /**
     * Zero-based page sent as pageNum. load resets it and loadMore raises it.
     */
    int page = 0;
    private Label label;
    private User user;

    /**
     * Kept for the presenter's life. Only a page-0 popular load clears and refills its banners, so
     * other loads pass the existing banners along unchanged.
     */
    BannerModule bannerModule = new BannerModule();

    public InteractChildPresenter(View view) {
        super(view);
        bannerModule.banners = new ArrayList();
    }

    public void load(Label label) {
        this.label = label;
        user = (User) BaseApp.getInstance().getTag("user");
        page = 0;
        loadData();
    }

    public void loadMore() {
        ++page;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);
        Map<String, String> hot = new HashMap<>();
        // Assistant accounts request topics as their associated user, and other accounts as
        // themselves. With no user the id stays empty.
        String associateUserId = "";
        if (user != null) {
            if ("ASSISTANT".equals(user.getUserType())) {
                associateUserId = user.getAssociateUserId();
            } else {
                associateUserId = user.getId();
            }
        }
        hot.put("userId", user == null ? "" : associateUserId);
        hot.put("searchWord", "");
        hot.put("labelId", label.labelId);
        hot.put("type", label.type);
        hot.put("pageNum", String.valueOf(page));
        hot.put("pageSize", "20");

        // 关注主题需要登录
        if (label != null && "FOLLOWTOPIC".equals(label.type)
                && (user == null || TextUtils.isEmpty(user.getId()))) {
            getView().onLoadResult(true, null, null, "", true);
            getView().showProgress(false);
            return;
        }
        MiviroService.api().getTopicList(hot).compose(new AppTransformer<>(getView())).subscribe(response -> {
            if (response.isSuccess()) {
                Items list = new Items();
                int n = 0;
                // Banners are rebuilt only on page 0 of "POPULARTOPIC". With 8 topics returned,
                // the first 5 become banners and the other 3 go to the list. With 3 topics, all
                // become banners and the list is empty.
                if (label.type.equals("POPULARTOPIC") && page == 0) {
                    bannerModule.banners.clear();
                    for (Topic t : response.data.list) {
                        if (n < 5 && label.type.equals("POPULARTOPIC")) {
                            // Each banner points at the topic detail route with that topic's id.
                            bannerModule.banners.add(new Banner(t.id, t.topicTitle, t.topicPic, "/interact/topic/detail"));
                            ++n;
                        } else {
                            list.add(t);
                        }
                    }
                } else {
                    for (Topic t : response.data.list) {
                        list.add(t);
                    }
                }
                getView().onLoadResult(true, bannerModule, list, "", response.data.isEnd());
            } else {
                getView().onLoadResult(false, null, null, response.msg, true);
            }
        }, throwable -> {
            // A thrown error is shown as a toast and then reported to the view as a failed result
            // with the end flag set.
            ToastUtils.showShort(throwable.getMessage());
            getView().onLoadResult(false, null, null, throwable.getMessage(), true);
        });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, BannerModule bannerModule, Items all, String msg, boolean isEnd);
    }
}

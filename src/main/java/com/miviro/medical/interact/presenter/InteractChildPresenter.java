/*
 * Loads a paged topic list for one label tab. load records the label and the current user and
 * restarts at page 0. loadMore only advances the page, so load must have run first to set the
 * label. Each page goes through loadData, which builds the request map and hands the view a banner
 * module, the topic items and an end flag. For the "POPULARTOPIC" type, the first five topics of
 * the first page are moved into banners, and the same BannerModule instance is passed on every
 * page.
 */
package com.miviro.medical.interact.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.Banner;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.interact.multitype.model.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 微话题子页presenter
 */
public class InteractChildPresenter extends BasePresenter<InteractChildPresenter.View> {

    private Label label;
    /**
     * Zero-based page index, sent as pageNum.
     */
    int page=0;
    private User user;
    /**
     * Created once. Its banners list is cleared and refilled only on the first page of a
     * "POPULARTOPIC" load, so later pages pass the earlier banners again.
     */
    BannerModule bannerModule = new BannerModule();

    public InteractChildPresenter(View iCommonView) {
        super(iCommonView);
        bannerModule.banners = new ArrayList<>();
    }

    public void load(Label label) {
        this.label = label;
        user = (User) BaseApp.getInstance().getTag("user");
        page = 0;
        loadData();
    }

    public void loadMore() {
        page++;
        loadData();
    }

    private void loadData(){
        getView().showProgress(true);

        Map<String, String> map = new HashMap<>();
        String userId = "";
        if(user!=null){
            // An "ASSISTANT" user queries under the associated user id. With no user the id stays
            // empty.
            if("ASSISTANT".equals(user.getUserType())){
                userId = user.getAssociateUserId();
            }else{
                userId = user.getId();
            }
        }
        map.put("userId",user==null?"":userId);
        map.put("searchWord", "");
        map.put("labelId", label.labelId);
        map.put("type", label.type);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");

        // A "FOLLOWTOPIC" tab with no user id reports success with no banners or items and isEnd
        // true, and skips the request.
        if(label!=null&& "FOLLOWTOPIC".equals(label.type) &&(user==null ||TextUtils.isEmpty(user.getId()))){
            getView().onLoadResult(true,null,null,"",true);
            getView().showProgress(false);
            return ;
        }

        MiviroService.api().getTopicList(map).compose(new AppTransformer<>(getView()))
                .subscribe(pageInfoResponse -> {
                    if(!pageInfoResponse.isSuccess()){
                        getView().onLoadResult(false,null,null,pageInfoResponse.msg,true);
                        return;
                    }

                    Items items = new Items();
                    int i = 0;
                    // A first page of 20 popular topics yields 5 banners and 15 list items. Later
                    // pages and other types put every topic in items.
                    if(label.type.equals("POPULARTOPIC") && page ==0){
                        bannerModule.banners.clear();
                        for (Topic topic : pageInfoResponse.data.list) {
                            if(i<5 && label.type.equals("POPULARTOPIC")){
                                bannerModule.banners.add( new Banner(topic.id,topic.topicTitle,topic.topicPic,"/interact/topic/detail"));
                                i++;
                            }else{
                                items.add(topic);
                            }
                        }
                    }else{
                        for (Topic topic : pageInfoResponse.data.list) {
                            items.add(topic);
                        }
                    }
                    getView().onLoadResult(true, bannerModule,items,"",pageInfoResponse.data.isEnd());
                },throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                    getView().onLoadResult(false,null,null,throwable.getMessage(),true);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, BannerModule bannerModule,Items items, String msg,boolean isEnd);
    }
}

/*
 * Loads the label tabs for the topic screen. A missing or not logged-in user gets an empty list
 * reported as success, without any request. A logged-in user's labels are fetched with the "USER"
 * kind and each is retagged before reaching the view.
 */
package com.miviro.medical.interact.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微话题
 */
public class InteractPresenter extends BasePresenter<InteractPresenter.View> {


    public InteractPresenter(InteractPresenter.View iCommonView) {
        super(iCommonView);
    }

    public void load() {
        User user = (User) BaseApp.getInstance().getTag("user");
        if(user==null || !user.isLogined()) {//没有登录 返回空列表
            List<Label> labels = new ArrayList<>();
            getView().onLoadResult(true,labels,"");
        }else{//登录用户

            getView().showProgress(true);

            MiviroService.api().getLabelsByUser(user==null?"":user.getId(),"USER")
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if(response.isSuccess()){
                            if(response.data!=null){
                                for (Label label:response.data) {
                                    // Each returned label gets type "LABELSEARCH", so a tab built
                                    // from it searches by label.
                                    label.type = "LABELSEARCH";
                                }
                            }
                            getView().onLoadResult(true,response.data,response.msg);
                        }else{
                            // Failure passes a null list together with the server message.
                            getView().onLoadResult(response.isSuccess(),null,response.msg);
                        }
                    });
        }
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, List<Label> data, String msg);
    }
}

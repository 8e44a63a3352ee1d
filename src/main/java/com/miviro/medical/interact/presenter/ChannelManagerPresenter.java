/*
 * Builds and saves a user's label selection. The constructor joins the labels already chosen into
 * a comma-separated id string. load fetches the "TOPICONE" label tree and splits it into chosen
 * and unchosen lists using that string. saveLabels sends the final choice back. The labels string
 * is the only state shared between the constructor and load, so load only marks labels that were
 * passed in when the presenter was built.
 */
package com.miviro.medical.interact.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 频道管理 presenter
 */
public class ChannelManagerPresenter extends BasePresenter<ChannelManagerPresenter.View> {

    String labels = "";  //已选频道id

    public ChannelManagerPresenter(ChannelManagerPresenter.View view, List<Label> initLabels) {
        super(view);
        // Three or fewer initial labels leave labels empty, so load then marks no server label as
        // chosen. For ids 7, 9, 12 and 15 the loop builds "7,9,12,15".
        if(initLabels!=null && initLabels.size()>3){ //不是默认值，组合已选频道id
            int i=0;
            for (Label label:initLabels) {
                // Fills an empty labelId from id on the caller's own Label objects, so the joined
                // string has an id for each entry.
                if(TextUtils.isEmpty(label.labelId)){
                    label.labelId = label.id;
                }
                if(i==0){
                    labels = labels+label.labelId;
                }else{
                    labels = labels+ ","+ label.labelId;
                }
                i++;
            }
        }
    }

    public void load() {
        // These three fixed entries always head the chosen list, whether or not the request
        // succeeds.
        final Items selectedItems = new Items();
        selectedItems.add(new Label(false,"热门",0));
        selectedItems.add(new Label(false,"关注",1));
        selectedItems.add(new Label(false,"发现",2));
        MiviroService.api().getLabels("TOPICONE").compose(new AppTransformer<>(getView()))
                .subscribe(listResponse -> {
                    if(listResponse.isSuccess() && listResponse.data!=null){
                        Items unselectedItems = new Items();
                        // position counts every title and child in order, including children moved
                        // to the chosen list. For a group with two children the title gets 0, the
                        // children 1 and 2, and the next title 3.
                        int position = 0;
                        for (Label label:listResponse.data) {
                            unselectedItems.add(new Title(label.name,position,""));
                            position++;
                            // A group with no children still adds its title to the unchosen list.
                            if(label.labelTwo==null) continue;
                            for (Label label2:label.labelTwo) {
                                label2.position = position;
                                // Wrapping both sides in commas makes this an exact id match, so
                                // id "1" does not match inside "12,5".
                                if(("," + labels + ",").contains("," + label2.id + ",")){//已选频道
                                    selectedItems.add(label2);
                                }else{  //待选频道
                                    unselectedItems.add(label2);
                                }
                                position++;
                            }
                        }
                        getView().onLoadResult(true,"",selectedItems,unselectedItems);
                    }else{
                        // On failure the view still gets the three fixed entries, but a null
                        // unchosen list.
                        getView().onLoadResult(false,listResponse.msg,selectedItems,null);
                    }
                });
    }

    public void saveLabels(List<Label> items) {
        getView().showProgress(true);
        // Joins ids with commas and no trailing separator. An empty list sends an empty string.
        StringBuilder labelsSB = new StringBuilder();
        int i=0;
        for (Label label:items){
            if(i==0){
                labelsSB.append(label.id);
            }else{
                labelsSB.append("," + label.id);
            }
            i++;
        }

        // The user is read from the app-wide "user" tag at save time, and its id is sent with the
        // "USER" kind.
        User user = (User)BaseApp.getInstance().getTag("user");

        MiviroService.api().updateLabels(user.getId(),"USER",labelsSB.toString())
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onSaveResult(response.isSuccess(),response.msg);
                });

    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, Items selectedItems, Items unselectedItems);
        void onSaveResult(boolean success, String msg);
    }
}

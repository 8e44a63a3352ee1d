/*
 * Fetches a user's invite code and hands it to the view.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;

public class InviteCodePresenter extends BasePresenter<InviteCodePresenter.View> {
    public InviteCodePresenter(View view) {
        super(view);
    }

    public void load(String userId) {
        getView().showProgress(true);
        MiviroService.api().getInviteCode(userId).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // The code is read as a string from the inviteCode field of the JSON body. The
                    // view always receives success true with an empty message.
                    String code = response.data.get("inviteCode").getAsString();
                    getView().onLoadResult(true, "", code);
                }, throwable -> {
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String message, String inviteCode);
    }
}

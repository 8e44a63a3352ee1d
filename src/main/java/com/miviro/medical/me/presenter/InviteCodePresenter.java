/*
 * Fetches a user's invite code and passes it to the view.
 */
package com.miviro.medical.me.presenter;

import com.google.gson.JsonObject;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

public class InviteCodePresenter extends BasePresenter<InviteCodePresenter.View> {
    public InviteCodePresenter(View iFragmentView) {
        super(iFragmentView);
    }

    public void load(String userId) {
        getView().showProgress(true);
        MiviroService.api().getInviteCode(userId)
                .compose(new AppTransformer<Response<JsonObject>>(getView()))
                .subscribe(response -> {
                    // The code is read as a string from the "inviteCode" field of the JSON
                    // payload. Any exception, such as a missing field or null data, reaches the
                    // empty error handler, and the view gets no result.
                    String code = response.data.get("inviteCode").getAsString();
                    getView().onLoadResult(true, "", code);
                }, throwable -> {
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, String code);
    }
}

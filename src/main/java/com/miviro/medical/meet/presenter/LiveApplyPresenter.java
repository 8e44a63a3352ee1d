/*
 * Presenter that submits a meeting application: add shows progress, sends the given parameters to
 * addMeeting through AppTransformer, and reports the success flag and server message to the
 * message view.
 */
package com.miviro.medical.meet.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;

import java.util.Map;

public class LiveApplyPresenter extends BasePresenter<IMessageView> {

    public LiveApplyPresenter(IMessageView iCommonView) {
        super(iCommonView);
    }

    /**
     * The params map is passed on unchanged, and the callback uses only the success flag and msg,
     * not a response body.
     */
    public void add(Map<String, String> params) {
        getView().showProgress(true);
        MiviroService.api()
                .addMeeting(params)
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe(voidResponse -> {
                    getView().onLoadResult(voidResponse.isSuccess(), voidResponse.msg);
                });
    }
}

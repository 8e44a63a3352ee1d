/*
 * Submits a meeting application: add turns on the view's progress state, posts the caller's
 * parameter map to the add-meeting endpoint through AppTransformer, and passes the server's
 * success flag and message to onLoadResult.
 */
package com.welsatix.technology.meet.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;

import java.util.Map;

public class LiveApplyPresenter extends BasePresenter<IMessageView> {

    public LiveApplyPresenter(IMessageView view) {
        super(view);
    }

    public void add(Map<String, String> params) {
        getView().showProgress(true);
        MiviroService.api().addMeeting(params).compose(new AppTransformer<>(getView())).subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg));
    }
}

/*
 * Fetches the user protocol of a given type and gives the view the first entry of the returned
 * list, together with the response's success flag and message.
 */
package com.miviro.medical.pub.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.pub.mode.UserProtocol;

public class UserProtocolPresenter extends BasePresenter<UserProtocolPresenter.View> {

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, UserProtocol userProtocol);
    }


    public UserProtocolPresenter(UserProtocolPresenter.View view) {
        super(view);
    }

    public void load(String type) {
        getView().showProgress(true);
        MiviroService.api().getUserProtocol(type)
                .compose(new AppTransformer<>(getView()))
                .subscribe(newsResponse -> {
                    // Only the first list element is used; a null or empty list falls to the else
                    // branch.
                    if (newsResponse.isSuccess() && newsResponse.data != null && !newsResponse.data.isEmpty()) {
                        getView().onLoadResult(newsResponse.isSuccess(), newsResponse.msg, newsResponse.data.get(0));
                    } else
                        getView().onLoadResult(newsResponse.isSuccess(), newsResponse.msg, null);
                });
    }

}

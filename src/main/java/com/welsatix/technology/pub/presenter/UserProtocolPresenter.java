/*
 * Fetches the user protocol for a given status and hands the fragment view one UserProtocol, the
 * first element of the returned list, along with the reply's success flag and message.
 */
package com.welsatix.technology.pub.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.pub.mode.UserProtocol;

public class UserProtocolPresenter extends BasePresenter<UserProtocolPresenter.View> {

    public UserProtocolPresenter(View mView) {
        super(mView);
    }

    public void load(String status){
        getView().showProgress(true);
        MiviroService.api().getUserProtocol(status).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // Only index 0 is passed on, so a list of two protocols delivers just the
                    // first; a failed reply, null data or an empty list all give null, while
                    // success and message still come from the reply.
                    if(response.isSuccess()&&response.data!=null&&!response.data.isEmpty()){
                        getView().onLoadResult(response.isSuccess(),response.msg,response.data.get(0));
                    }else{
                        getView().onLoadResult(response.isSuccess(),response.msg,null);
                    }
                });
    }

    public interface View extends IBaseView.IFragmentView{
        void onLoadResult(boolean success, String msg, UserProtocol data);
    }

}

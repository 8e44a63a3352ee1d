/*
 * Supports a user profile screen: loading a user's info, adding or removing an operation on an
 * object, and fetching IM info for that user. load chains two calls: IM info is requested only
 * after the user info response has reached the view. The viewer is read from the app-wide "user"
 * tag at construction, and its id is used for operations.
 */
package com.miviro.medical.interact.presenter;

import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

/**
 * 用户详情 presenter
 */
public class UserDetailPresenter extends BasePresenter<UserDetailPresenter.View> {
    User user ;

    public UserDetailPresenter(UserDetailPresenter.View iCommonView) {
        super(iCommonView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String userId) {
        getView().showProgress(true);
        MiviroService.api().getUserInfo(userId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onUserResult(response.isSuccess(), response.msg, response.data);
                    // Runs inside the response handler, so the IM lookup starts only once a user
                    // info response arrives, whether or not it succeeded.
                    loadIMInfo(userId);
                });
    }

    public void objectOperate(String objectId, String objectType, String operateType) {
        getView().showProgress(true);
        // The view gets success, message and the requested operateType back, so it can tell which
        // action answered.
        MiviroService.api().objectOperate(objectId,user.getId(),objectType,operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operateType));
    }

    public void delObjectOperate(String objectId, String objectType, String operateType) {
        getView().showProgress(true);
        // Mirrors objectOperate but calls the delete endpoint with the same arguments.
        MiviroService.api().deleteObjectOperate(objectId,user.getId(),objectType,operateType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operateType));
    }

    public void loadIMInfo(String otherUserId) {
        getView().showProgress(true);
        // The same user id fills the first and third arguments, with an empty string between them.
        MiviroService.api().getIMInfo(otherUserId,"",otherUserId).compose(new AppTransformer<>(getView()))
                .subscribe(imInfoResponse -> {
                    if(imInfoResponse.data!=null){
                        getView().onImInfoResult(imInfoResponse.isSuccess(), imInfoResponse.msg, imInfoResponse.data.accid);
                    }else{
                        // When data is null, the message is only toasted and onImInfoResult is not
                        // called.
                        ToastUtils.showShort(imInfoResponse.msg);
                    }
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onUserResult(boolean success, String msg, User user);
        void onOperateResult(boolean success,String msg, String operateType);
        void onImInfoResult(boolean success,String msg, String accid);
    }
}

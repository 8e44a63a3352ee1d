/*
 * Presenter for a meeting detail screen: load fetches one meeting for the current user and hands
 * it to the view, while objectOperate and delObjectOperate send an action to objectOperate or
 * deleteObjectOperate. Each call shows progress, runs through AppTransformer bound to the view,
 * and reports the success flag and server message. The operate results echo operateType so the
 * view can tell which action finished. The current user comes from the app's tag store under the
 * key "user".
 */
package com.miviro.medical.meet.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.meet.multitype.model.MeetingInfo;

public class MeetingDetailPresenter extends BasePresenter<MeetingDetailPresenter.View> {
    /**
     * Read once when the presenter is built and used by both operate calls; load reads the user
     * again from BaseApp at call time.
     */
    User user = (User) MiviRoApp.getInstance().getTag("user");

    public MeetingDetailPresenter(View iCommonView) {
        super(iCommonView);
    }

    public void load(String id) {
        getView().showProgress(true);
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api()
                .getMeetingDetail(user.getId(), id)
                .compose(new AppTransformer<Response<MeetingInfo>>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg, response.data);
                });
    }

    /**
     * The type and operateType strings are forwarded as given, and operateType is handed back to
     * onOperateResult.
     */
    public void objectOperate(String objectId, String type, String operateType) {
        getView().showProgress(true);
        MiviroService.api()
                .objectOperate(objectId, user.getId(), type, operateType)
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, operateType);
                });
    }

    public void delObjectOperate(String objectId, String type, String operateType) {
        getView().showProgress(true);
        MiviroService.api()
                .deleteObjectOperate(objectId, user.getId(), type, operateType)
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, operateType);
                });
    }

    /**
     * Fragment-level view contract; both callbacks receive the server message alongside the
     * success flag.
     */
    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean isSuccess, String msg, MeetingInfo meetingInfo);

        void onOperateResult(boolean isSuccess, String msg, String operateType);
    }
}

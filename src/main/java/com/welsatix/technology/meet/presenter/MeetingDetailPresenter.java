/*
 * Drives a meeting detail screen. load fetches one meeting for the current user and passes it to
 * onLoadResult. objectOperate and delObjectOperate add or remove a user action on an object, such
 * as a favourite, and report back through onOperateResult. Every request first turns on the view's
 * progress state and runs through an AppTransformer bound to the view.
 */
package com.welsatix.technology.meet.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Response;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.meet.multitype.model.MeetingInfo;
import com.miviro.base.BaseApp;

public class MeetingDetailPresenter extends BasePresenter<MeetingDetailPresenter.View> {
    /**
     * Read once when the presenter is built and used by both operate methods; load reads the user
     * again at call time instead.
     */
    User user = (User) MiviRoApp.getInstance().getTag("user");

    public MeetingDetailPresenter(MeetingDetailPresenter.View view) {
        super(view);
    }


    public void load(String liveId) {
        getView().showProgress(true);
        // Assumes a user is stored under the user tag when load runs, since its id is read
        // directly.
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().getMeetingDetail(user.getId(), liveId).compose(new AppTransformer<Response<MeetingInfo>>(getView())).subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg, response.data));
    }

    /**
     * 对象操作（如收藏）
     *
     * @param operationType 操作类型
     */
    public void objectOperate(String objectId, String type, String operationType) {
        getView().showProgress(true);
        // The operation type is passed back unchanged so the view can tell which action the result
        // belongs to.
        MiviroService.api().objectOperate(objectId, user.getId(), type, operationType).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operationType));
    }

    public void delObjectOperate(String objectId, String type, String operationType) {
        getView().showProgress(true);
        // Mirrors objectOperate with the same arguments but calls the delete endpoint to undo the
        // action.
        MiviroService.api().deleteObjectOperate(objectId, user.getId(), type, operationType)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operationType));
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, MeetingInfo meetingInfo);

        void onOperateResult(boolean success, String msg, String notify);
    }
}

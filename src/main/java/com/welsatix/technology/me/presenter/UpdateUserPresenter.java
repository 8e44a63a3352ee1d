/*
 * Saves profile edits to the server and uploads a picked album file. After a successful save, it
 * copies the edited fields into the cached user and stores that user again on the application
 * object. The user field is read once, when the presenter is built, so the "user" tag must be set
 * by then. A user object placed in that tag later is not seen.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IMessageView;
import com.miviro.base.BaseApp;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserPresenter extends BasePresenter<UpdateUserPresenter.View> {
    User user = (User) BaseApp.getInstance().getTag("user");

    public UpdateUserPresenter(View iMessageView) {
        super(iMessageView);
    }

    public void load(Map<String, String> params) {
        getView().showProgress(true);
        MiviroService.api().updateUser(params)
                .compose(new AppTransformer<>(this.getView()))
                .subscribe(resp -> {
                    // The local copy is updated only on success, so a failed save leaves the
                    // cached profile as it was. The view is told the result either way.
                    if (resp.isSuccess()) {
                        updateUser(params);
                    }
                    getView().onLoadResult(resp.isSuccess(), resp.msg);
                });
    }

    public void uploadFile(AlbumFile albumFile) {
        getView().showProgress(true);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), new File(albumFile.getPath()));
        MultipartBody.Part fileLi = MultipartBody.Part.createFormData("file", albumFile.getName(), requestFile);
        MiviroService.api().fileUpload(fileLi)
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> getView().onUploadResult(resp.isSuccess(), resp.msg, resp.data));
    }

    /**
     * Maps request keys to setters; the "description" key feeds selfDescription. A key missing
     * from the map sets its field to null. An exception here is caught, and the view is still told
     * the save's result.
     */
    private void updateUser(Map<String, String> params) {
        try {
            user.setNickName(params.get("nickName"));
            user.setDepartment(params.get("department"));
            user.setGender(params.get("gender"));
            user.setCity(params.get("city"));
            user.setSelfDescription(params.get("description"));
            user.setImg(params.get("img"));
            MiviRoApp.getInstance().setUser(user);
        } catch (Exception e) {

        }
    }

    public interface View extends IMessageView {
        void onUploadResult(boolean isSuccess, String msg, String url);
    }
}

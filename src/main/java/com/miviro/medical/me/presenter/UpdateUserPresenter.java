/*
 * Saves profile edits and uploads an avatar image. load sends the edited fields to the server.
 * Only on success, updateUser copies them into the user cached when the presenter was created and
 * stores that user back in the app. The view hears the outcome either way. uploadFile posts a
 * picked image as multipart and passes the server's data to the view as the url.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IMessageView;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserPresenter extends BasePresenter<UpdateUserPresenter.View> {
    /**
     * Read once in the constructor from the app's tag store and reused by every later update.
     */
    User user;

    public UpdateUserPresenter(View baseView) {
        super(baseView);
        user = BaseApp.getInstance().getTag("user");
    }

    public void load(Map<String, String> map) {
        getView().showProgress(true);
        MiviroService.api().updateUser(map)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The local copy is updated before the view is told, so a screen that
                        // reads the app user on success sees the new values.
                        updateUser(map);
                    }
                    getView().onLoadResult(response.isSuccess(), response.msg);
                });
    }

    /**
     * 同步用户
     *
     * @param map
     */
    private void updateUser(Map<String, String> map) {
        // Any exception raised while copying is caught and dropped, so the view is still told the
        // server result.
        try {
            // Each field is read from its map key even when absent, so a missing key sets that
            // field to null; the description key feeds selfDescription.
            user.setNickName(map.get("nickName"));
            user.setDepartment(map.get("department"));
            user.setGender(map.get("gender"));
            user.setCity(map.get("city"));
            user.setSelfDescription(map.get("description"));
            user.setImg(map.get("img"));
            MiviRoApp.getInstance().setUser(user);
        } catch (Exception e) {

        }
    }

    public void uploadFile(AlbumFile albumFile) {
        getView().showProgress(true);
        // Same multipart form as the topic upload: field file, the original file name, and
        // contents from the local path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(albumFile.getPath()));
        MultipartBody.Part multi_part = MultipartBody.Part.createFormData("file", albumFile.getName(), requestBody);
        MiviroService.api().fileUpload(multi_part).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onUploadResult(response.isSuccess(), response.msg, response.data));
    }

    public interface View extends IMessageView {
        void onUploadResult(boolean success, String msg, String url);
    }
}

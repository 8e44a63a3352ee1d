/*
 * Submits a membership application and uploads supporting files for it. uploadFile sends one file
 * as a multipart part and returns the server's path along with the caller's type tag. apply adds
 * the user id to the caller's form fields before posting them.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MembershipApplyPresenter extends BasePresenter<MembershipApplyPresenter.View> {
    /**
     * The user is taken once at construction and used for every application.
     */
    User user;

    public MembershipApplyPresenter(View view) {
        super(view);
        user = BaseApp.getInstance().getTag("user");
    }

    public void apply(Map<String, String> params) {
        getView().showProgress(true);
        // This writes into the caller's map and replaces any userId already there.
        params.put("userId", user.getId());
        MiviroService.api().membershipApply(params).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onApplyResult(response.isSuccess(), response.msg);
                });
    }

    public void uploadFile(AlbumFile file, String type) {
        getView().showProgress(true);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(file.getPath()));
        // The part is named file and keeps the AlbumFile's name; its content is read from the
        // file's path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MiviroService.api().fileUpload(body).compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // type is handed back unchanged, so the view can tell which upload this path
                    // belongs to.
                    getView().onFileUploadResult(response.isSuccess(), response.msg, response.data, type);
                });
    }

    public interface View extends IBaseView.IFragmentView {

        void onApplyResult(boolean success, String message);

        void onFileUploadResult(boolean success, String message, String path, String type);
    }
}

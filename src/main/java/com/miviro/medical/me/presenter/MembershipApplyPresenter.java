/*
 * Handles a membership application. uploadFile sends one picked file as a multipart part and
 * returns the server's string result together with the caller's type. apply posts the collected
 * form fields after adding the current user's id.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MembershipApplyPresenter extends BasePresenter<MembershipApplyPresenter.View> {
    /**
     * Read once when the presenter is built, from the app's "user" tag.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public MembershipApplyPresenter(View iFragmentView) {
        super(iFragmentView);
    }

    public void apply(Map<String, String> params) {
        getView().showProgress(true);
        // This writes into the caller's map, so the map passed in must be mutable and gains a
        // "userId" entry.
        params.put("userId", user.getId());
        MiviroService.api().membershipApply(params)
                .compose(new AppTransformer<Response>(getView()))
                .subscribe(response -> {
                    getView().onApplyResult(response.isSuccess(), response.msg);
                });
    }

    public void uploadFile(AlbumFile file, String type) {
        getView().showProgress(true);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), new File(file.getPath()));
        // The form field is named "file", and the picked file's own name is used as the part's
        // file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MiviroService.api().fileUpload(body)
                .compose(new AppTransformer<Response<String>>(getView()))
                .subscribe(response -> {
                    // type is never sent to the server; it is only handed back so the view can
                    // tell which upload this result belongs to.
                    getView().onFileUploadResult(response.isSuccess(), response.msg, response.data, type);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onApplyResult(boolean success, String msg);

        void onFileUploadResult(boolean success, String msg, String url, String type);
    }
}

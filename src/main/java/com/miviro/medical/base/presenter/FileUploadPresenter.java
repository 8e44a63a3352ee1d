/*
 * Uploads one album file as a multipart request and reports the outcome to the view. The progress
 * indicator is switched on here. The request is then composed with an AppTransformer built from
 * the view, and its response is passed on to onUploadResult.
 */
package com.miviro.medical.base.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadPresenter extends BasePresenter<FileUploadPresenter.View> {

    public FileUploadPresenter(FileUploadPresenter.View view) {
        super(view);
    }

    public void uploadFile(AlbumFile albumFile) {
        View view = getView();
        view.showProgress(true);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), new File(albumFile.getPath()));
        // The form part is named file and carries the album file's own name as its filename.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", albumFile.getName(), requestFile);
        // The subscriber forwards the response's success flag, msg and data, and the view receives
        // data as the path.
        MiviroService.api().fileUpload(body).compose(new AppTransformer<>(view)).subscribe(response -> {
            getView().onUploadResult(response.isSuccess(), response.msg, response.data);
        });
    }

    public interface View extends IBaseView.IActivityView {

        void onUploadResult(boolean success, String errMsg, String path);

    }
}

/*
 * Submits feedback text with attached image paths and separately uploads single images as
 * multipart files, reporting each through its own View callback.
 */
package com.miviro.medical.me.presenter;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.View> {
    User user = (User) BaseApp.getInstance().getTag("user");

    public FeedbackPresenter(View mView) {
        super(mView);
    }

    /**
     * Joins the image paths with commas: paths a and b give "a,b", and an empty list sends "".
     * imgList must be non-null, because the for-each loop dereferences it.
     */
    public void load(String content, List<AlbumFile> imgList) {
        getView().showProgress(true);
        String imgStr = "";
        int i = 0;
        for (AlbumFile file : imgList) {
            if (i == 0) {
                imgStr = file.getPath();
            } else {
                imgStr += "," + file.getPath();
            }
            i++;
        }
        MiviroService.api().feedback(user.getId(), content, imgStr)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onFeedbackResult(response.isSuccess(), response.msg);
                });

    }


    /**
     * Wraps the file at the album path as a multipart part named "file", using the album file's
     * name, and passes the server's data string to onFileUploadResult as the url.
     */
    public void uploadFile(AlbumFile albumFile) {
        getView().showProgress(true);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream")
                , new File(albumFile.getPath()));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", albumFile.getName(), requestFile);
        MiviroService.api()
                .fileUpload(body)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onFileUploadResult(response.isSuccess(), response.msg, response.data);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onFeedbackResult(boolean success, String msg);

        void onFileUploadResult(boolean success, String msg, String url);
    }
}

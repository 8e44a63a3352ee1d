/*
 * Sends user feedback text with images, and uploads single image files, for the user cached under
 * the "user" tag. uploadFile posts one file as a multipart form field and returns the server's URL
 * string. load joins the given images' paths into one comma-separated string and sends it along
 * with the text.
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.View> {
    User user;

    public FeedbackPresenter(View iMessageView) {
        super(iMessageView);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void load(String content, List<AlbumFile> imgList) {
        getView().showProgress(true);
        String imgs = "";
        int index = 0;
        // Joins paths with commas and no trailing separator: paths a, b, c give "a,b,c", and an
        // empty list leaves imgs as its initial value.
        for (AlbumFile imgFile : imgList) {
            if (index == 0) {
                imgs = imgFile.getPath();
            } else {
                imgs = imgs + "," + imgFile.getPath();
            }

            index++;
        }

        MiviroService.api().feedback(user.getId(), content, imgs).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onFeedbackResult(response.isSuccess(), response.msg));
    }

    public void uploadFile(AlbumFile file) {
        getView().showProgress(true);
        // OkHttp reads the file from its path when the body is written. The multipart part is
        // named "file" and carries the album file's name as its filename.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), new File(file.getPath()));
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        MiviroService.api().fileUpload(body)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onFileUploadResult(response.isSuccess(), response.msg, response.data));
    }

    public interface View extends IBaseView.IFragmentView {
        void onFeedbackResult(boolean success, String msg);

        void onFileUploadResult(boolean success, String msg, String url);
    }
}

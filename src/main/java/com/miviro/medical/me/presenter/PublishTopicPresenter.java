/*
 * Creates or updates a topic on the server and uploads a picked file, reporting each outcome
 * through a View callback. publish fills the owner id and status into the caller's parameter map,
 * then picks the create or update endpoint depending on whether an id is present. Both methods
 * turn on progress before sending and hand the view to AppTransformer for the response stream.
 */
package com.miviro.medical.me.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishTopicPresenter extends BasePresenter<PublishTopicPresenter.View> {
    public PublishTopicPresenter(View baseView) {
        super(baseView);
    }

    public void publish(Map<String, String> params, String topicStatus) {
        getView().showProgress(true);
        User user = BaseApp.getInstance().getTag("user");
        // An assistant publishes for its associated user, so that id is used; other users publish
        // under their own id. With no cached user, the id stays empty.
        String assistantId = "";
        if (user != null) {
            if ("ASSISTANT".equals(user.getUserType())) {
                assistantId = user.getAssociateUserId();
            } else {
                assistantId = user.getId();
            }
        }
        // These puts change the caller's map and overwrite any userId or topicStatus already in
        // it.
        params.put("userId", assistantId);
        params.put("topicStatus", topicStatus);
        // A missing or empty id means a new topic, and any other id updates the existing topic.
        if (TextUtils.isEmpty(params.get("id"))){
            MiviroService.api().publishTopic(params).compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        getView().onLoadResult(response.isSuccess(), response.msg, response.data);
                    });
        }else {
            MiviroService.api().updateTopic(params).compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        getView().onLoadResult(response.isSuccess(), response.msg, response.data);
                    });
        }
    }

    public void uploadFile(AlbumFile albumFile) {
        getView().showProgress(true);
        // The file is read from the album file's local path and sent as the multipart field named
        // file, under its original name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(albumFile.getPath()));
        MultipartBody.Part multi_part = MultipartBody.Part.createFormData("file", albumFile.getName(), requestBody);
        MiviroService.api().fileUpload(multi_part).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onFileUploadResult(response.isSuccess(),response.msg,response.data));
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String s, String result);

        void onFileUploadResult(boolean success, String msg, String resp);
    }
}

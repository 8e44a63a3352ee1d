/*
 * Sends a topic to the server, either creating it or updating it, loads one topic for editing, and
 * uploads a picked album file as a multipart part. Each call turns on the view's progress and
 * reports its outcome through one of the three View callbacks. The current user is read from the
 * app's "user" tag: publish still works without it, but loadTopic needs it to be non-null.
 */
package com.welsatix.technology.me.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.miviro.base.BaseApp;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishTopicPresenter extends BasePresenter<PublishTopicPresenter.View> {

    public PublishTopicPresenter(View view) {
        super(view);
    }


    /**
     * Writes userId and topicStatus into the caller's map, so the map passed in is changed. For an
     * ASSISTANT user the associated account's id is sent instead of the user's own id. With no
     * cached user, userId is sent as an empty string.
     */
    public void publish(Map<String, String> params, String status) {
        getView().showProgress(true);
        User user = (User) BaseApp.getInstance().getTag("user");
        String userId = "";
        if (user != null) {
            if ("ASSISTANT".equals(user.getUserType()))
                userId = user.getAssociateUserId();
            else
                userId = user.getId();
        }
        params.put("userId", userId);
        params.put("topicStatus", status);
        if (TextUtils.isEmpty(params.get("id"))) { //id为空，则认为是发布，否则是更新
            // Both branches report through onLoadResult, with resp.data passed as the id string.
            MiviroService.api().publishTopic(params)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(resp -> getView().onLoadResult(resp.isSuccess(), resp.msg, resp.data));
        } else {
            MiviroService.api().updateTopic(params)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(resp -> getView().onLoadResult(resp.isSuccess(), resp.msg, resp.data));
        }
    }


    public void loadTopic(String topicId) {
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().getTopicDetail(user.getId(), topicId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> getView().onTopicResult(resp.isSuccess(), resp.msg, resp.data));
    }


    public void uploadFile(AlbumFile albumFile) {
        getView().showProgress(true);
        // The file is read from the album file's path and sent as a part named "file" that carries
        // the album file's own name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), new File(albumFile.getPath()));
        MultipartBody.Part fileLi = MultipartBody.Part.createFormData("file", albumFile.getName(), requestFile);

        MiviroService.api().fileUpload(fileLi)
                .compose(new AppTransformer<>(getView()))
                .subscribe(resp -> getView().onFileUploadResult(resp.isSuccess(), resp.msg, resp.data));


    }

    public interface View extends IBaseView.IFragmentView {

        void onLoadResult(boolean isSuccess, String msg, String id);

        void onTopicResult(boolean isSuccess, String msg, Topic topic);

        void onFileUploadResult(boolean isSuccess, String msg, String url);
    }
}

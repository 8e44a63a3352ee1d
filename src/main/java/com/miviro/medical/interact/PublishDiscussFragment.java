/*
 * Lets the user write a discussion comment on the topic whose id arrives in the "data" argument
 * and sends it through PublishCommentPresenter. On success, builds a Comment from the typed text,
 * the current user's name and the current time, returns it to the calling screen as a RESULT_OK
 * result under "data", and closes itself.
 */
package com.miviro.medical.interact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.interact.presenter.PublishCommentPresenter;
import com.miviro.medical.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@Route(path = "/interact/publish_discuss")
public class PublishDiscussFragment extends ToolbarFragment implements IMessageView {
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.publishBt)
    Button publishBt;

    String id;
    PublishCommentPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_publish_discuss;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.publish_discuss);
        id = getArguments().getString("data");
        presenter = new PublishCommentPresenter(this);

        // throttleFirst keeps the first click in any 200 ms window so a double tap sends one
        // request, and bindToLifecycle ends the subscription with the fragment.
        RxView.clicks(publishBt)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Text shorter than four characters is rejected with the field's hint as the
                    // message; for example "abc" (length 3) is refused while "abcd" is sent.
                    if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() < 4) {
                        ToastUtils.showShort(editText.getHint());
                        return;
                    }
                    // Posted with type "TOPIC" and an empty last argument; the outcome comes back
                    // through onLoadResult.
                    presenter.load(id, editText.getText().toString(), "TOPIC", "");
                });

    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // The comment is built locally from the editor and the stored user so the caller can
            // show it without reloading; its time comes from the device clock at this moment.
            User user = (User) BaseApp.getInstance().getTag("user");
            Comment comment = new Comment();
            comment.commentContent = editText.getText().toString();
            comment.createUserName = user.getName();
            comment.createTime = TimeUtils.millis2String(new Date().getTime());

            Intent intent = new Intent();
            intent.putExtra("data", comment);
            getActivity().setResult(Activity.RESULT_OK, intent);
            // Leaving via onBackPressed lets the caller receive the result set just above.
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }

}

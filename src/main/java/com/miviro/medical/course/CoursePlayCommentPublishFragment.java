/*
 * Routed page where the user writes a course comment and picks a star rating, then submits both
 * through PublishCommentPresenter. When the presenter reports success, it builds a Comment from
 * the entered values, returns it to the calling activity as RESULT_OK with extra "data", and goes
 * back. On failure it only shows the error.
 */
package com.miviro.medical.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.interact.presenter.PublishCommentPresenter;
import com.miviro.medical.utils.TimeUtils;

import java.util.Date;

@Route(path = "/course/publish/comment")
public class CoursePlayCommentPublishFragment extends ToolbarFragment implements IMessageView {

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.ratingTv)
    TextView ratingTv;

    PublishCommentPresenter presenter;
    /**
     * Course id from the "data" argument, which the comment list screen supplies.
     */
    String id;

    @Override
    public int layoutRes() {
        return R.layout.frag_course_publish_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle("评价");
        id = getArguments().getString("data");
        presenter = new PublishCommentPresenter(this);
        // The label shows the raw float, so a rating of 3.5 reads "3.5".
        ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) ->
                ratingTv.setText(String.valueOf(v)));
    }

    /**
     * Handler bound by numeric view id for the submit control.
     */
    @OnClick(2131296918)
    void onPublishClick() {
        // Text shorter than four characters is rejected, and the field's hint is shown as the
        // prompt; for example, "abc" is refused.
        if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() < 4) {
            ToastUtils.showShort(editText.getHint());
        } else {
            // The rating is truncated before sending, so 3.5 stars is sent as "3".
            presenter.load(id, editText.getText().toString(), "COURSE", String.valueOf((int) ratingBar.getRating()));
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess, String error) {
        if (isSuccess) {
            // The comment is built locally from the submitted values so the caller can show it
            // without reloading. The "user" tag on BaseApp must hold a User, or the name lookup
            // fails.
            Comment comment = new Comment();
            User user = ((User) BaseApp.getInstance().getTag("user"));
            comment.commentContent = editText.getText().toString();
            comment.createUserName = user.getName();
            comment.createTime = TimeUtils.millis2String(new Date().getTime());
            // intValue truncates the same way as the value sent, so 3.5 becomes 3.
            comment.score = new Float(ratingBar.getRating()).intValue();
            Intent intent = new Intent();
            intent.putExtra("data", comment);
            // The result is set before going back so it is already in place when the activity
            // closes.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(error);
        }
    }
}

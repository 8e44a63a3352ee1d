/*
 * Screen at /course/publish/comment for writing a rated comment on the item whose id arrives in
 * the data argument. A click validates the text, then sends it to PublishCommentPresenter with the
 * type COURSE and the rating as an integer string. The presenter reports back through
 * onLoadResult. On success, a Comment is built locally from the typed text, the stored user's
 * name, the current time and the rating. It is returned to the opener as the data extra with
 * RESULT_OK, and the screen closes; on failure the message is shown.
 */
package com.welsatix.technology.course;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.IMessageView;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.welsatix.technology.interact.presenter.PublishCommentPresenter;
import com.welsatix.technology.utils.TimeUtils;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

import java.util.Date;

@Route(path = "/course/publish/comment")
public class CoursePlayCommentPublishFragment extends ToolbarFragment implements IMessageView {
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ratingTv)
    TextView ratingTv;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Id of the item being commented on, read from the data argument and sent with the comment.
     */
    String id;
    PublishCommentPresenter presenter;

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
        // Mirrors the bar's value as text; for example, 3.5 stars shows "3.5".
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            ratingTv.setText(String.valueOf(rating));
        });
    }

    @OnClick(2131296896)
    void onPublishClick() {
        // Text must have at least 4 characters; empty or shorter input shows the field's hint as
        // the toast and sends nothing.
        if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() < 4) {
            ToastUtils.showShort(editText.getHint());
            return;
        }
        // The float rating is cast to int before sending, so 3.5 stars is sent as "3".
        presenter.load(id, editText.getText().toString(),  "COURSE", String.valueOf((int)ratingBar.getRating()));
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // The author name comes from the User stored on the app under the tag "user".
            User user = (User) BaseApp.getInstance().getTag("user");
            Comment comment = new Comment();
            comment.commentContent = editText.getText().toString();
            comment.createUserName = user.getName();
            comment.createTime = TimeUtils.millis2String(new Date().getTime());
            // Uses the same int truncation as the request, so the local comment's score matches
            // the score that was sent.
            comment.score = new Float(ratingBar.getRating()).intValue();
            Intent intent = new Intent();
            intent.putExtra("data",comment);
            // The result is set before leaving the screen so the opener can read the new comment
            // from the data extra.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}

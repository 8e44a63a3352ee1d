/*
 * Displays a Comment as a course review row with avatar, author, date, raw comment text and score.
 * Holders keep no item and take no clicks, so binding only copies the Comment's fields into the
 * views.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class CourseCommentViewBinder extends ItemViewBinder<Comment, CourseCommentViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_course_comment, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Comment item) {
        holder.setData(item);
    }


    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.rateTv)
        TextView rateTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.commentTv)
        TextView commentTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(Comment item) {
            // The gray avatar is shown while the image loads and also when loading fails.
            Glide.with(itemView.getContext())
                    .load(item.createUserImg)
                    .apply(new RequestOptions().error(R.drawable.icon_avatar_gray)
                            .placeholder(R.drawable.icon_avatar_gray))
                    .into(avatarIv);
            nameTv.setText(item.createUserName);
            dateTv.setText(item.createTime);
            // Unlike CommentViewBinder, this shows the content as stored, without URL decoding.
            commentTv.setText(item.commentContent);
            // The score is turned into text and parsed back as a float, so a score of 4 appears as
            // 4.0 after the label. Text that is not a number makes parseFloat throw
            // NumberFormatException.
            rateTv.setText("评分：" + Float.parseFloat(item.score + ""));
        }
    }
}
